package qualavio.wordart.artgenerator.model;

/**
 * One saved creation in the grid: its file path and whether it is checked for deletion.
 */
public class SelectedImagesModel {
    private String path;
    private boolean checked;

    public SelectedImagesModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
