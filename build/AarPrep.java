/*
 * Prepares Android resources for a plain Maven build of the app. main reads the two AAR lists and
 * unpacks each AAR into build/aars; unpack patches the res XML in place, and a .done marker makes
 * later runs skip that AAR. It then collects each library's res folder, manifest package and @+id
 * names, and writes those ids into a generated values file. Last, it runs aapt over the app res,
 * the library res and that file, unless both outputs exist and none of the watched inputs is
 * newer. The order matters: XML must be patched before ids are collected and before aapt reads it,
 * and the ids file must exist before aapt is pointed at it.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven in generate-sources: unpacks every AAR on the class path (classes into
 * target/classes, or target/test-classes for test-only AARs), makes the AARs' res/ readable by
 * Debian's aapt v1 and runs aapt to generate R for the app and each library, and the resource
 * apk that Robolectric loads.
 * Arguments: project dir, build dir, framework-res.apk.
 */
public class AarPrep {
    /**
     * Captures the package attribute of a library manifest; only the first match is used, and it
     * feeds --extra-packages so aapt writes an R class in that library's package too.
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
    /**
     * Ids declared inline as @+id/name; only letters, digits and underscores are captured, so the
     * name ends at the first other character.
     */
    private static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_]+)");
    /**
     * A self-closing <id name="x"/> tag, which unpack rewrites into the <item type="id" name="x"/>
     * form.
     */
    private static final Pattern ID_TAG = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
    /**
     * An <attr> on an android: name that lists format before name; group 1 keeps only the name
     * attribute, so <attr format="color" name="android:textColor"/> becomes <attr
     * name="android:textColor"/>.
     */
    private static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")");

    public static void main(String[] args) throws Exception {
        Path project = Path.of(args[0]);
        Path build = Path.of(args[1]);
        String frameworkRes = args[2];
        // Each list may be missing, which gives an empty set.
        Set<String> mainAars = readList(build.resolve("aars-main.txt"));
        Set<String> testAars = readList(build.resolve("aars-test.txt"));
        // An AAR named in both lists counts as main, so its classes go to target/classes and its
        // res reaches aapt; test-only AARs get their classes unpacked and nothing more.
        testAars.removeAll(mainAars);

        // Keeps the order of aars-main.txt, which becomes the order of the -S arguments given to
        // aapt.
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        // Sorted and free of duplicates, so the same libraries always produce the same
        // library_ids.xml.
        Set<String> libraryIds = new TreeSet<>();
        for (String aar : mainAars) {
            Path dir = unpack(Path.of(aar), build, build.resolve("classes"));
            Path res = dir.resolve("res");
            // An AAR whose res tree holds no regular file adds no res dir, ids or package, even if
            // it has nested empty folders.
            if (Files.isDirectory(res) && hasFiles(res)) {
                resDirs.add(res);
                collectIds(res, libraryIds);
                Path manifest = dir.resolve("AndroidManifest.xml");
                // The manifest is read only when res has files; Files.readString throws if the AAR
                // has res but no AndroidManifest.xml.
                Matcher m = PACKAGE.matcher(Files.readString(manifest));
                // With no package attribute the res still goes to aapt, but no extra R package is
                // generated for it.
                if (m.find()) {
                    packages.add(m.group(1));
                }
            }
        }
        // The return value is dropped because test AARs add no res to aapt.
        for (String aar : testAars) {
            unpack(Path.of(aar), build, build.resolve("test-classes"));
        }

        // The nested values folder makes its parent, aapt-ids, a valid res root, and that root is
        // what gets passed with -S.
        Path ids = build.resolve("aapt-ids/values");
        Files.createDirectories(ids);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // For ids {button_ok, title} this writes two <item type="id"> lines. The file is rewritten
        // on every run, even when aapt is skipped below.
        for (String id : libraryIds) {
            sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        }
        sb.append("</resources>\n");
        Files.writeString(ids.resolve("library_ids.xml"), sb.toString());

        Path apk = build.resolve("resources.ap_");
        Path gen = build.resolve("generated-sources/aapt");
        Path manifest = project.resolve("src/main/AndroidManifest.xml");
        Path appRes = project.resolve("src/main/res");
        Path assets = project.resolve("src/main/assets");
        // Only these four inputs are compared with the apk's modification time. The library res
        // and library_ids.xml are not in the list, so a change there alone does not rerun aapt.
        if (Files.exists(apk) && Files.exists(gen) && !newerThan(apk, manifest, appRes, assets, project.resolve("pom.xml"))) {
            return;
        }
        Files.createDirectories(gen);
        // Creates src/main/res if it is absent, so the first -S always names an existing folder.
        Files.createDirectories(appRes);
        // -f overwrites the outputs and -m writes R.java under package folders inside -J.
        // --auto-add-overlay lets the later -S folders add resources that the first one lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-S", appRes.toString()));
        // The app res stays first, so aapt takes its definitions over any library res with the
        // same name.
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        cmd.add("-S");
        // Passes build/aapt-ids, the parent of the values folder holding library_ids.xml.
        cmd.add(ids.getParent().toString());
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        // Packages are joined with ':', so {a.b, c.d} gives "a.b:c.d", and an empty set gives an
        // empty string; -I links against the framework-res.apk given as the third argument.
        cmd.addAll(List.of("-I", frameworkRes, "--extra-packages", String.join(":", packages),
                "-J", gen.toString(), "-F", apk.toString()));
        // inheritIO sends aapt's output and errors to the Maven console.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) {
            // Removing the apk makes the next run fail the up-to-date check and call aapt again.
            Files.deleteIfExists(apk);
            throw new IllegalStateException("aapt failed: " + rc);
        }
    }

    /**
     * Splits the file on the platform path separator, ':' or ';'. It drops blank entries, trims
     * the rest and keeps the first occurrence of a duplicate, in file order; a missing file gives
     * an empty set.
     */
    private static Set<String> readList(Path file) throws IOException {
        Set<String> out = new LinkedHashSet<>();
        if (Files.exists(file)) {
            for (String s : Files.readString(file).trim().split(File.pathSeparator)) {
                if (!s.isBlank()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    /**
     * True when any regular file exists anywhere below dir, at any depth.
     */
    private static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    /**
     * Returns true as soon as any file or folder under an existing source has a later modification
     * time than target. Sources that don't exist are skipped. File.lastModified gives 0 when it
     * can't read the time, so such entries never count as newer.
     */
    private static boolean newerThan(Path target, Path... sources) throws IOException {
        long t = Files.getLastModifiedTime(target).toMillis();
        for (Path src : sources) {
            if (!Files.exists(src)) {
                continue;
            }
            try (Stream<Path> s = Files.walk(src)) {
                if (s.anyMatch(f -> f.toFile().lastModified() > t)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Unzips the AAR once, copies its classes into classesDir and fixes its res for aapt v1. */
    private static Path unpack(Path aar, Path build, Path classesDir) throws IOException {
        // The working folder is named after the AAR's file name without .aar, so foo.aar unpacks
        // into build/aars/foo.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = build.resolve("aars").resolve(name);
        // The marker is created only after every step below succeeds, so an unpack that failed
        // part-way is redone in full on the next run.
        Path done = build.resolve("aars").resolve(name + ".done");
        if (Files.exists(done)) {
            return dir;
        }
        Files.createDirectories(dir);
        List<Path> jars = new ArrayList<>();
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                if (e.isDirectory()) {
                    continue;
                }
                // Entries whose normalised path leaves dir, such as ../x, are skipped.
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                // Copying from the ZipInputStream reads only the current entry, up to its end.
                Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
                // Every .jar in the AAR is collected, wherever it sits, not only classes.jar.
                if (e.getName().endsWith(".jar")) {
                    jars.add(out);
                }
            }
        }
        Files.createDirectories(classesDir);
        for (Path jar : jars) {
            try (InputStream in = Files.newInputStream(jar); ZipInputStream zin = new ZipInputStream(in)) {
                for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                    // Only .class entries outside META-INF are copied. A class found in a later
                    // jar overwrites the same path written from an earlier one.
                    if (e.isDirectory() || !e.getName().endsWith(".class") || e.getName().startsWith("META-INF/")) {
                        continue;
                    }
                    Path out = classesDir.resolve(e.getName()).normalize();
                    Files.createDirectories(out.getParent());
                    Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        Path res = dir.resolve("res");
        if (Files.isDirectory(res)) {
            try (Stream<Path> s = Files.walk(res)) {
                // Every .xml file under res is processed, in any subfolder.
                for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".xml"))::iterator) {
                    String xml = Files.readString(f, StandardCharsets.UTF_8);
                    String fixed = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    fixed = ANDROID_ATTR_FORMAT.matcher(fixed).replaceAll("<attr $1");
                    // A file is rewritten only if a pattern changed it, so untouched files keep
                    // their modification times.
                    if (!fixed.equals(xml)) {
                        Files.writeString(f, fixed, StandardCharsets.UTF_8);
                    }
                }
            }
        }
        Files.createFile(done);
        return dir;
    }

    /**
     * Adds each @+id name found in any XML under res to ids. It is called after unpack, so it
     * reads the patched files. Names repeat across files, and the TreeSet passed by main absorbs
     * the repeats.
     */
    private static void collectIds(Path res, Set<String> ids) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".xml"))::iterator) {
                Matcher m = PLUS_ID.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) {
                    ids.add(m.group(1));
                }
            }
        }
    }
}
