import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Android build steps that Maven lacks, for a build without the Android Gradle plugin and without the
 * Android SDK. JDK 11+ runs it from source: {@code java tools/AndroidRes.java COMMAND ...}.
 *
 * <pre>
 * unpack AAR_DIR OUT_DIR
 *     every AAR_DIR/X.aar into OUT_DIR/X/ (plexus-archiver, behind dependency:unpack, has no 'aar' unarchiver)
 * aapt MODULE_DIR AARS_DIR FRAMEWORK_RES_ZIP WORK_DIR R_DIR RESOURCES_APK
 *     copy MODULE_DIR/src/main/res and every AARS_DIR/X/res to WORK_DIR, rewritten for aapt v1 (below), then
 *     run aapt: one resources apk for Robolectric (with src/main/assets and every AAR's assets), R.java for the
 *     app, and R.java for every library that has an R.txt (its R.txt symbols, with the app R's values)
 * </pre>
 *
 * aapt v1 (Debian's package aapt) predates what AAPT2-era libraries use; the rewrites are:
 * <ul>
 *   <li>{@code <macro name="n">v</macro>} (material 1.11): dropped, every {@code @macro/n} replaced by v;</li>
 *   <li>{@code <id name="n"/>} (activity, lifecycle, savedstate): becomes {@code <item name="n" type="id"/>};</li>
 *   <li>{@code format="..."} on an {@code <attr name="android:...">} (constraintlayout): dropped
 *       ("Attribute android:alpha has already been defined");</li>
 *   <li>{@code <dimen name="n">30%</dimen>} (material 1.11, "Fraction types not allowed"): becomes
 *       {@code <item name="n" type="dimen" format="fraction">30%</item>};</li>
 *   <li>{@code "@id/x"} in layouts, menus, xml: becomes {@code "@+id/x"} (aapt v1 resolves references in file
 *       order, so an id declared further down, or in another file, is "No resource found");</li>
 *   <li>res/navigation* (unknown to aapt v1): compiled as res/xml*, {@code @navigation/} references become
 *       {@code @xml/} (and {@code type="navigation"} in values, as in public.xml, {@code type="xml"}), and the app's R
 *       gets a class {@code navigation} with the same ids.</li>
 * </ul>
 */
public class AndroidRes {
    public static void main(String[] a) throws Exception {
        switch (a[0]) {
            case "unpack": unpack(Path.of(a[1]), Path.of(a[2])); break;
            case "aapt": aapt(Path.of(a[1]), Path.of(a[2]), Path.of(a[3]), Path.of(a[4]), Path.of(a[5]), Path.of(a[6])); break;
            default: throw new IllegalArgumentException(a[0]);
        }
    }

    static void unpack(Path aarDir, Path out) throws IOException {
        deleteTree(out);
        try (Stream<Path> aars = Files.list(aarDir)) {
            for (Path aar : (Iterable<Path>) aars.filter(p -> p.toString().endsWith(".aar"))::iterator) {
                Path dir = out.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
                try (ZipInputStream z = new ZipInputStream(Files.newInputStream(aar))) {
                    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                        Path p = dir.resolve(e.getName()).normalize();
                        if (!p.startsWith(dir)) throw new IOException("entry outside " + dir + ": " + e);
                        if (e.isDirectory()) { Files.createDirectories(p); continue; }
                        Files.createDirectories(p.getParent());
                        Files.copy(z, p, REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
    static final Pattern ANDROID_ATTR_FORMAT =
            Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+)?name=\"(android:[^\"]+)\"(?:\\s+format=\"[^\"]*\")?");

    static void aapt(Path module, Path aars, Path framework, Path work, Path rDir, Path apk) throws Exception {
        deleteTree(work);
        deleteTree(rDir);
        Files.createDirectories(rDir);
        List<Path> libs;
        try (Stream<Path> s = Files.list(aars)) {
            libs = s.filter(d -> Files.isDirectory(d.resolve("res"))).sorted().collect(Collectors.toList());
        }
        // macros of all libraries: name -> value
        Map<String, String> macros = new LinkedHashMap<>();
        for (Path lib : libs) {
            for (Path f : files(lib.resolve("res"))) {
                if (!isValuesXml(f)) continue;
                Matcher m = MACRO.matcher(read(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        List<String> args = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", module.resolve("src/main/AndroidManifest.xml").toString()));
        TreeSet<String> navigation = new TreeSet<>();
        Path appRes = work.resolve("app");
        copyRes(module.resolve("src/main/res"), appRes, macros, navigation);
        args.addAll(List.of("-S", appRes.toString()));
        Map<String, Path> libRTxts = new java.util.TreeMap<>(); // library package -> its R.txt
        for (Path lib : libs) {
            Path out = work.resolve(lib.getFileName().toString());
            if (copyRes(lib.resolve("res"), out, macros, navigation)) args.addAll(List.of("-S", out.toString()));
            Path rTxt = lib.resolve("R.txt");
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(lib.resolve("AndroidManifest.xml")));
                if (m.find()) libRTxts.put(m.group(1), rTxt);
            }
        }
        // assets of the app and of every AAR, in one folder (the app's win), packed into the apk: Robolectric reads them there
        Path assets = work.resolve("assets");
        for (Path from : Stream.concat(Stream.of(module.resolve("src/main/assets")), libs.stream().map(l -> l.resolve("assets")))
                .filter(Files::isDirectory).collect(Collectors.toList())) {
            for (Path f : files(from)) {
                Path out = assets.resolve(from.relativize(f).toString());
                if (Files.exists(out)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(f, out);
            }
        }
        if (Files.isDirectory(assets)) args.addAll(List.of("-A", assets.toString()));
        args.addAll(List.of("-I", framework.toString(), "-J", rDir.toString(), "-F", apk.toString()));
        Process p = new ProcessBuilder(args).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", args));
        Path appR = rDir.resolve(appPackage(module).replace('.', '/')).resolve("R.java");
        if (!navigation.isEmpty()) addNavigationClass(appR, navigation);
        libraryRs(appR, libRTxts, rDir);
    }

    static String appPackage(Path module) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(module.resolve("src/main/AndroidManifest.xml")));
        if (!m.find()) throw new IllegalStateException("no package in the manifest");
        return m.group(1);
    }

    static final Pattern R_CLASS = Pattern.compile("public static final class (\\w+)\\s*\\{");
    static final Pattern R_FIELD = Pattern.compile("public static final (int(?:\\[\\])?) (\\w+)\\s*=\\s*(\\{[^}]*\\}|[^;]+);");

    /**
     * R for each library package: the symbols its R.txt names, with the values aapt gave them in the app's R
     * (what AGP does; aapt's own --extra-packages would copy the whole app R, ~2 MB, into every package).
     */
    static void libraryRs(Path appR, Map<String, Path> libRTxts, Path rDir) throws IOException {
        String src = read(appR).replaceAll("(?s)/\\*.*?\\*/", "");
        Map<String, String> decl = new LinkedHashMap<>(); // "type name" -> "int[] name = {...}"
        Matcher c = R_CLASS.matcher(src);
        List<int[]> bounds = new ArrayList<>();
        List<String> types = new ArrayList<>();
        while (c.find()) { bounds.add(new int[] {c.end()}); types.add(c.group(1)); }
        for (int i = 0; i < types.size(); i++) {
            int from = bounds.get(i)[0], to = i + 1 < types.size() ? bounds.get(i + 1)[0] : src.length();
            Matcher f = R_FIELD.matcher(src.substring(from, to));
            while (f.find()) decl.put(types.get(i) + " " + f.group(2), f.group(1) + " " + f.group(2) + " = " + f.group(3).trim());
        }
        for (Map.Entry<String, Path> lib : libRTxts.entrySet()) {
            Map<String, StringBuilder> byType = new java.util.TreeMap<>();
            for (String line : Files.readAllLines(lib.getValue())) {
                String[] t = line.trim().split("\\s+", 4);
                if (t.length < 3) continue;
                String d = decl.get(t[1] + " " + t[2]);
                if (d == null) continue; // an older library's R.txt may name what a newer dependency dropped
                byType.computeIfAbsent(t[1], k -> new StringBuilder()).append("        public static ").append(d).append(";\n");
            }
            StringBuilder out = new StringBuilder("package " + lib.getKey() + ";\n\npublic final class R {\n");
            byType.forEach((type, fields) -> out.append("    public static final class ").append(type).append(" {\n")
                    .append(fields).append("    }\n"));
            out.append("}\n");
            Path f = rDir.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, out, StandardCharsets.UTF_8);
        }
    }

    /** Copies a res folder, rewriting XML for aapt v1; res/navigation* goes to res/xml*. False if it was empty. */
    static boolean copyRes(Path from, Path to, Map<String, String> macros, TreeSet<String> navigation) throws IOException {
        List<Path> files = files(from);
        for (Path f : files) {
            Path rel = from.relativize(f);
            String dir = rel.getName(0).toString();
            if (dir.startsWith("navigation")) {
                dir = "xml" + dir.substring("navigation".length());
                navigation.add(rel.getFileName().toString().replaceFirst("\\.xml$", ""));
            }
            Path out = to.resolve(dir).resolve(rel.subpath(1, rel.getNameCount()));
            Files.createDirectories(out.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, out, REPLACE_EXISTING); continue; }
            String s = read(f);
            if (isValuesXml(f)) {
                s = MACRO.matcher(s).replaceAll("");
                s = ID_TAG.matcher(s).replaceAll("<item name=\"$1\" type=\"id\"/>");
                s = ANDROID_ATTR_FORMAT.matcher(s).replaceAll("<attr name=\"$1\"");
                s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                s = s.replace("type=\"navigation\"", "type=\"xml\"");
            } else {
                s = s.replace("\"@id/", "\"@+id/");
            }
            for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
                s = MACRO_REF.matcher(s).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
            }
            s = s.replace("@navigation/", "@xml/");
            Files.writeString(out, s, StandardCharsets.UTF_8);
        }
        return !files.isEmpty();
    }

    /** R.navigation.X for code that was written for AAPT2: the same ids as R.xml.X. */
    static void addNavigationClass(Path r, TreeSet<String> names) throws IOException {
        String s = read(r);
        StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
        for (String n : names) nav.append("        public static final int ").append(n).append(" = xml.").append(n).append(";\n");
        nav.append("    }\n");
        int end = s.lastIndexOf('}');
        Files.writeString(r, s.substring(0, end) + nav + s.substring(end), StandardCharsets.UTF_8);
    }

    static boolean isValuesXml(Path f) {
        return f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml");
    }

    static List<Path> files(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
    }

    static String read(Path f) throws IOException {
        return Files.readString(f, StandardCharsets.UTF_8);
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) s.sorted((x, y) -> y.compareTo(x))::iterator) Files.delete(p);
        }
    }
}
