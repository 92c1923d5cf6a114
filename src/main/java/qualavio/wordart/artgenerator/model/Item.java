/*
 * Wraps a single name string, set by the constructor and read back through its getter.
 */
package qualavio.wordart.artgenerator.model;

public class Item {

    String animalName;

    public Item(String animalName) {
        this.animalName = animalName;
    }

    public String getAnimalName() {
        return animalName;
    }
}
