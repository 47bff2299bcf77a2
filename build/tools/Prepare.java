import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven at generate-sources (java build/tools/Prepare.java BASEDIR FRAMEWORK_APK ANDROID_ALL_JAR).
 * 1. Unpacks the classes of the AAR dependencies into target/classes (test-only AARs into target/test-classes).
 * 2. Copies each AAR's res/ with the fixes aapt1 needs, merges assets, and runs Debian's aapt over
 *    src/main/res first, then the AARs: target/resources.ap_ and the app's R.
 * 3. Writes each library's R (only the symbols in its R.txt, with the app's ids).
 * 4. Links src/main/java and stubs/java, less the paths in build/not-built.txt, into target/build-src.
 * 5. Writes Robolectric's build-system files into target/test-classes.
 */
public class Prepare {
    static Path base, target, work;
    static final List<String> FULL_R_COPIES = List.of("com.ixtania.sdk.selreto", "com.appsflyer", "com.comscore");

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        Path framework = Paths.get(args[1]);
        Path androidAll = Paths.get(args[2]);
        target = base.resolve("target");
        work = target.resolve("prepare");
        Files.createDirectories(work);
        List<Path> mainAars = readList(work.resolve("aars-main.txt"));
        List<Path> testAars = readList(work.resolve("aars-test.txt"));
        testAars.removeAll(mainAars);

        unpackClasses(mainAars, target.resolve("classes"), "classes");
        unpackClasses(testAars, target.resolve("test-classes"), "test-classes");
        List<Lib> libs = unpackResources(mainAars);
        Path gen = work.resolve("gen");
        runAapt(libs, framework, gen);
        Path src = target.resolve("build-src");
        linkSources(src);
        // javac's stale-file list would delete classes kotlinc wrote under a name javac once used
        deleteTree(target.resolve("maven-status"));
        writeRClasses(libs, gen, src, androidAll);
        writeRobolectricConfig(androidAll);
    }

    static List<Path> readList(Path f) throws IOException {
        if (!Files.exists(f)) return new ArrayList<>();
        String s = Files.readString(f).trim();
        List<Path> out = new ArrayList<>();
        if (s.isEmpty()) return out;
        for (String p : s.split(File.pathSeparator)) out.add(Paths.get(p));
        return out;
    }

    static boolean upToDate(Path marker, String key) throws IOException {
        return Files.exists(marker) && Files.readString(marker).equals(key);
    }

    // 1. classes.jar and libs/*.jar of each AAR
    static void unpackClasses(List<Path> aars, Path dest, String name) throws IOException {
        Path marker = work.resolve("unpacked-" + name + ".txt");
        Path listing = work.resolve("unpacked-" + name + "-files.txt");
        String key = aars.toString();
        if (upToDate(marker, key) && Files.isDirectory(dest) && Files.exists(listing)) {
            // what an earlier build compiled here goes: each build compiles from the sources alone
            Set<String> keep = new HashSet<>(Files.readAllLines(listing));
            try (Stream<Path> s = Files.walk(dest)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList()))
                    if (!keep.contains(dest.relativize(f).toString())) Files.delete(f);
            }
            return;
        }
        deleteTree(dest);
        Files.createDirectories(dest);
        Set<String> written = new TreeSet<>();
        for (Path aar : aars) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unpackJar(in, dest, written); }
                    }
                }
            }
        }
        Files.write(listing, written);
        Files.writeString(marker, key);
    }

    static void unpackJar(InputStream jar, Path dest, Set<String> written) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.endsWith("module-info.class")) continue;
            if (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module")) continue;
            Path out = dest.resolve(n);
            Files.createDirectories(out.getParent());
            Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
            written.add(dest.relativize(out).toString());
        }
    }

    static class Lib {
        String name, pkg;
        Path res, rtxt;
    }

    // 2. res/ of each AAR, fixed for aapt1
    static List<Lib> unpackResources(List<Path> aars) throws IOException {
        Path resRoot = work.resolve("aar-res");
        Path assets = work.resolve("assets");
        Path marker = work.resolve("unpacked-res.txt");
        String key = aars.toString() + "v4";
        boolean fresh = upToDate(marker, key);
        if (!fresh) {
            deleteTree(resRoot);
            deleteTree(assets);
        }
        Files.createDirectories(assets);
        List<Lib> libs = new ArrayList<>();
        Map<String, String> macros = new HashMap<>();
        int i = 0;
        for (Path aar : aars) {
            Lib lib = new Lib();
            lib.name = String.format("%03d-%s", i++, aar.getFileName().toString().replace(".aar", ""));
            Path dir = resRoot.resolve(lib.name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                ZipEntry man = zip.getEntry("AndroidManifest.xml");
                if (man != null) {
                    String m = new String(zip.getInputStream(man).readAllBytes(), StandardCharsets.UTF_8);
                    Matcher pm = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(m);
                    if (pm.find()) lib.pkg = pm.group(1);
                }
                if (!fresh) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (e.isDirectory()) continue;
                        Path out = null;
                        if (n.startsWith("res/")) out = dir.resolve(n);
                        else if (n.startsWith("assets/")) out = assets.resolve(n.substring(7));
                        else if (n.equals("R.txt")) out = dir.resolve("R.txt");
                        if (out == null) continue;
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            // the legacy ExoPlayer UI declares media3-ui's attrs with other formats: media3's stand
            if (Files.isDirectory(dir.resolve("res")) && !lib.name.contains("-exoplayer-ui-")) lib.res = dir.resolve("res");
            if (Files.exists(dir.resolve("R.txt"))) lib.rtxt = dir.resolve("R.txt");
            libs.add(lib);
        }
        if (!fresh) {
            // macros are defined in values and used anywhere: collect all first
            for (Lib lib : libs) if (lib.res != null) collectMacros(lib.res, macros);
            for (Lib lib : libs) if (lib.res != null) fixResources(lib.res, macros);
            Files.writeString(marker, key);
        }
        return libs;
    }

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        Pattern p = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                if (!f.getParent().getFileName().toString().startsWith("values")) continue;
                Matcher m = p.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro\\s+name=\"[^\"]+\"\\s*>.*?</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\b.*?</declare-styleable>", Pattern.DOTALL);
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\s+[^>]*?name=\"(android:[A-Za-z0-9_]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
    static final Pattern SYSTEM_COLOR = Pattern.compile("@android:color/system_[a-z_0-9]+");
    // attributes API 29 lacks (Debian's framework-res.apk); the styleable index comes back in writeRClasses
    static final Pattern LSTAR_ATTR = Pattern.compile("\\s+android:lStar=\"[^\"]*\"");
    static final Pattern LSTAR_ITEM = Pattern.compile("\\s*<item\\s+name=\"android:lStar\"[^>]*>[^<]*</item>");

    static void fixResources(Path res, Map<String, String> macros) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(f -> Files.isRegularFile(f) && f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            String dirName = f.getParent().getFileName().toString();
            boolean values = dirName.startsWith("values");
            String s = Files.readString(f), o = s;
            if (values) {
                s = MACRO_DEF.matcher(s).replaceAll("");
                s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                s = fixStyleables(s);
                s = LSTAR_ITEM.matcher(s).replaceAll("");
            } else {
                s = s.replace("\"@id/", "\"@+id/");
            }
            s = LSTAR_ATTR.matcher(s).replaceAll("");
            s = SYSTEM_COLOR.matcher(s).replaceAll("#FF5F6368");
            Matcher m = MACRO_REF.matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            s = sb.toString();
            if (!s.equals(o)) Files.writeString(f, s);
        }
    }

    static String fixStyleables(String s) {
        Matcher m = STYLEABLE.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String block = m.group();
            Set<String> seen = new HashSet<>();
            Matcher a = ANDROID_ATTR.matcher(block);
            StringBuilder bb = new StringBuilder();
            while (a.find()) {
                String name = a.group(1);
                String rep = name.equals("android:lStar") || !seen.add(name) ? "" : "<attr name=\"" + name + "\"/>";
                a.appendReplacement(bb, Matcher.quoteReplacement(rep));
            }
            a.appendTail(bb);
            m.appendReplacement(sb, Matcher.quoteReplacement(bb.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static void runAapt(List<Lib> libs, Path framework, Path gen) throws Exception {
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", framework.toString(), "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", gen.toString()));
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Lib lib : libs) if (lib.res != null) { cmd.add("-S"); cmd.add(lib.res.toString()); }
        Path appAssets = base.resolve("src/main/assets");
        Path assets = work.resolve("assets");
        if (Files.isDirectory(appAssets)) copyTree(appAssets, assets);
        cmd.add("-A"); cmd.add(assets.toString());
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed (" + rc + ")");
        }
    }

    // 3. library R classes
    static void writeRClasses(List<Lib> libs, Path gen, Path src, Path androidAll) throws Exception {
        Path appRJava = gen.resolve("com/ixtania/myplay/activity/R.java");
        String appR = Files.readString(appRJava);
        Path dest = src.resolve("com/ixtania/myplay/activity/R.java");
        Files.createDirectories(dest.getParent());
        Files.writeString(dest, appR);
        // the brand-hub SDK package shares the app's resources; the code also reads app symbols
        // through the AppsFlyer and comScore R classes (as a merged build's R would hold them)
        for (String pkg : FULL_R_COPIES) {
            Path copy = src.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(copy.getParent());
            Files.writeString(copy, appR.replaceFirst("package com\\.ixtania\\.myplay\\.activity;", "package " + pkg + ";"));
        }

        Map<String, String> ids = new HashMap<>();          // "type name" -> value
        Map<String, int[]> arrays = new HashMap<>();         // styleable -> ids
        Map<String, Integer> indices = new HashMap<>();      // styleable child -> index
        for (String line : Files.readAllLines(gen.resolve("R.txt"))) {
            String[] t = line.split(" ", 4);
            if (t.length < 4) continue;
            if (t[0].equals("int[]")) arrays.put(t[2], parseArray(t[3]));
            else if (t[1].equals("styleable")) indices.put(t[2], Integer.parseInt(t[3].trim()));
            else ids.put(t[1] + " " + t[2], t[3].trim());
        }
        Map<String, Integer> androidAttrs = androidAttrs(androidAll);
        Map<String, List<String[]>> byPkg = new TreeMap<>();
        for (Lib lib : libs) {
            if (lib.pkg == null || lib.rtxt == null) continue;
            for (String line : Files.readAllLines(lib.rtxt)) {
                String[] t = line.split(" ", 4);
                if (t.length >= 3) byPkg.computeIfAbsent(lib.pkg, k -> new ArrayList<>()).add(t);
            }
        }
        for (Map.Entry<String, List<String[]>> e : byPkg.entrySet()) {
            String pkg = e.getKey();
            if (pkg.equals("com.ixtania.myplay.activity") || FULL_R_COPIES.contains(pkg)) continue;
            Map<String, Map<String, String>> types = new TreeMap<>();
            Map<String, List<String>> styleableChildren = new LinkedHashMap<>();
            for (String[] t : e.getValue()) {
                if (t[0].equals("int[]")) styleableChildren.putIfAbsent(t[2], new ArrayList<>());
            }
            for (String[] t : e.getValue()) {
                if (t[0].equals("int[]")) continue;
                if (t[1].equals("styleable")) {
                    String parent = parentStyleable(t[2], styleableChildren.keySet());
                    if (parent != null && !styleableChildren.get(parent).contains(t[2])) styleableChildren.get(parent).add(t[2]);
                    continue;
                }
                String v = ids.get(t[1] + " " + t[2]);
                if (v != null) types.computeIfAbsent(t[1], k -> new TreeMap<>()).put(t[2], v);
            }
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\n/* Generated by build/tools/Prepare.java from the library's R.txt. */\npublic final class R {\n");
            for (Map.Entry<String, Map<String, String>> te : types.entrySet()) {
                sb.append("  public static final class ").append(te.getKey()).append(" {\n");
                for (Map.Entry<String, String> f : te.getValue().entrySet())
                    sb.append("    public static final int ").append(f.getKey()).append(" = ").append(f.getValue()).append(";\n");
                sb.append("  }\n");
            }
            if (!styleableChildren.isEmpty()) {
                sb.append("  public static final class styleable {\n");
                for (Map.Entry<String, List<String>> st : styleableChildren.entrySet()) {
                    String name = st.getKey();
                    // attr id of each child: from the app table, else an android attr the framework apk lacks
                    List<long[]> children = new ArrayList<>();
                    List<String> names = new ArrayList<>();
                    int[] appArray = arrays.get(name);
                    for (String child : st.getValue()) {
                        Integer idx = indices.get(child);
                        long id;
                        if (idx != null && appArray != null && idx < appArray.length) id = appArray[idx] & 0xffffffffL;
                        else {
                            String attr = child.substring(name.length() + 1);
                            Integer a = attr.startsWith("android_") ? androidAttrs.get(attr.substring(8)) : null;
                            if (a == null) continue;
                            id = a & 0xffffffffL;
                        }
                        children.add(new long[]{id, names.size()});
                        names.add(child);
                    }
                    children.sort(Comparator.comparingLong(c -> c[0]));
                    sb.append("    public static final int[] ").append(name).append(" = {");
                    for (int k = 0; k < children.size(); k++) sb.append(k == 0 ? "" : ", ").append(String.format("0x%08x", children.get(k)[0]));
                    sb.append("};\n");
                    for (int k = 0; k < children.size(); k++)
                        sb.append("    public static final int ").append(names.get((int) children.get(k)[1])).append(" = ").append(k).append(";\n");
                }
                sb.append("  }\n");
            }
            sb.append("}\n");
            Path out = src.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString());
        }
    }

    static String parentStyleable(String child, Set<String> styleables) {
        String best = null;
        for (String s : styleables)
            if (child.startsWith(s + "_") && (best == null || s.length() > best.length())) best = s;
        return best;
    }

    static int[] parseArray(String s) {
        s = s.replace("{", "").replace("}", "").trim();
        if (s.isEmpty()) return new int[0];
        return Arrays.stream(s.split(",")).map(String::trim).mapToInt(v -> (int) Long.parseLong(v.substring(2), 16)).toArray();
    }

    static Map<String, Integer> androidAttrs(Path androidAll) throws Exception {
        Map<String, Integer> out = new HashMap<>();
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            Class<?> c = Class.forName("android.R$attr", false, cl);
            for (java.lang.reflect.Field f : c.getFields())
                if (f.getType() == int.class) out.put(f.getName(), f.getInt(null));
        }
        return out;
    }

    // 4. sources less build/not-built.txt
    static void linkSources(Path src) throws IOException {
        deleteTree(src);
        Files.createDirectories(src);
        Set<String> out = new HashSet<>();
        Path list = base.resolve("build/not-built.txt");
        if (Files.exists(list))
            for (String l : Files.readAllLines(list)) if (!l.isBlank() && !l.startsWith("#")) out.add(l.trim());
        for (String root : List.of("src/main/java", "stubs/java")) {
            Path r = base.resolve(root);
            if (!Files.isDirectory(r)) continue;
            try (Stream<Path> s = Files.walk(r)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    String rel = base.relativize(f).toString();
                    if (out.contains(rel)) continue;
                    String n = f.toString();
                    if (!n.endsWith(".java") && !n.endsWith(".kt")) continue;
                    Path d = src.resolve(r.relativize(f).toString());
                    Files.createDirectories(d.getParent());
                    try { Files.createLink(d, f); } catch (IOException e) { Files.copy(f, d); }
                }
            }
        }
    }

    // 5. Robolectric: resources apk, manifest and the android-all jar Maven resolved
    static void writeRobolectricConfig(Path androidAll) throws IOException {
        Path tc = target.resolve("test-classes");
        Path cfg = tc.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_resource_apk=" + target.resolve("resources.ap_").toUri() + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml").toUri() + "\n");
        Files.writeString(tc.resolve("robolectric-deps.properties"),
                "org.robolectric\\:android-all\\:15-robolectric-14663667-2=" + androidAll.toString().replace("\\", "/") + "\n");
    }

    static void copyTree(Path from, Path to) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path d = to.resolve(from.relativize(f).toString());
                Files.createDirectories(d.getParent());
                Files.copy(f, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
