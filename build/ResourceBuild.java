/*
 * Prepares Android resources so a plain Java build and Robolectric tests can use them: AARs are
 * unpacked, their resource XML is rewritten for aapt v1, and one aapt run compiles everything with
 * ids that match the app's hand-written R.java. main runs the steps in a fixed order, and every
 * helper reads the static base and target paths that main sets first. aapt v1 gives attr the first
 * type slot, while R.java numbers anim first. So the ids of types 1 and 2 are pinned swapped, then
 * swapped back in the compiled table, in the binary XML and in the symbol list. The merged symbols
 * then fill one R class per library package, and the build stops if any app id differs from
 * R.java.
 */
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Build step that Maven runs before compiling (pom.xml): unpacks the AndroidX and Material AARs
 * (their classes into target/classes), compiles the app's and the libraries' resources with
 * Debian's aapt v1 into target/resources.ap_ with the ids of the app's R.java, writes the
 * libraries' R classes and the test_config.properties through which Robolectric finds them.
 * Usage: java build/ResourceBuild.java PROJECT_DIR ANDROID_ALL_JAR
 */
public class ResourceBuild {

    /**
     * aapt reads this framework package twice: frameworkAttrs dumps it to list attributes, and the
     * packaging run includes it with -I. Both steps fail if it is not installed at this path.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /** Overlay order: aapt keeps the first definition, so these libraries win over the others. */
    static final List<String> FIRST = List.of("material", "preference", "appcompat");

    /**
     * main assigns these once from its first argument, and every other method resolves its paths
     * against them, so they must be set before any of those methods runs.
     */
    static Path base, target;

    /**
     * One unpacked AAR: name is the file name without .aar, and packageName comes from its
     * manifest (empty when none is found). symbols holds the lines of its R.txt (empty when it has
     * none).
     */
    record Library(String name, String packageName, List<String> symbols) {
    }

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        // The libraries come back in overlay order, and both the pinned attr choice and aapt's -S
        // list follow that order.
        List<Library> libraries = unpack(frameworkAttrs());
        Map<String, Integer> appIds = readAppR();
        // public.xml must exist before aapt runs, because aapt reads target/pinned-res as one of
        // its resource directories.
        writePinnedIds(appIds, libraries);
        aapt(libraries);
        // aapt writes aapt-r/R.txt before its package is swapped, so the symbols are read only
        // after aapt and are swapped back there for comparison with R.java.
        Map<String, String> symbols = readSymbols();
        checkAppIds(appIds, symbols);
        writeLibraryR(libraries, symbols, Paths.get(args[1]));
        // The properties point Robolectric at the app manifest, at the swapped resources.ap_
        // rather than the raw aapt output, and at the app's package.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + target.resolve("resources.ap_")
                + "\nandroid_custom_package=org.norrotix.IMC8\n");
    }

    /** The public attribute names of the framework aapt links against (API 29). */
    static Set<String> frameworkAttrs() throws IOException, InterruptedException {
        // The whole standard output is read before waitFor so a full pipe cannot stall aapt; each
        // line matching the pattern adds its attribute name, e.g. a line for
        // android:attr/textColor adds textColor.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).start();
        Set<String> attrs = new HashSet<>();
        Matcher m = Pattern.compile("spec resource 0x0101\\w+ android:attr/(\\w+): flags=0x40000000")
                .matcher(new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        while (m.find()) {
            attrs.add(m.group(1));
        }
        // An empty set would make patch strip every android: attribute, so a non-zero exit or no
        // matches at all stops the build.
        if (p.waitFor() != 0 || attrs.isEmpty()) {
            throw new IllegalStateException("aapt cannot read " + FRAMEWORK);
        }
        return attrs;
    }

    // ---- AARs ----

    static List<Library> unpack(Set<String> frameworkAttrs) throws IOException {
        Path classes = target.resolve("classes"), resRoot = target.resolve("aar-res");
        // Old extracted resources are removed so files from an AAR that is no longer present
        // cannot reach aapt; target/classes is not cleared, only overwritten.
        deleteTree(resRoot);
        List<Path> aars;
        try (Stream<Path> s = Files.list(target.resolve("aars"))) {
            // Sorted by rank, then by path, so material, preference and appcompat come first and
            // the rest follow alphabetically; this order is kept in libraries and becomes aapt's
            // overlay order.
            aars = s.filter(p -> p.toString().endsWith(".aar"))
                    .sorted(Comparator.comparing((Path p) -> rank(p)).thenComparing(Path::toString)).toList();
        }
        // XML stays in memory because patch needs the macros of every AAR, and those are only all
        // known once the loop ends; the LinkedHashMap keeps the libraries in overlay order.
        Map<String, Map<String, String>> resFiles = new LinkedHashMap<>();
        Map<String, byte[]> binaries = new HashMap<>();
        // All AARs share one macro map, so a name defined in two AARs keeps the value of the one
        // read last.
        Map<String, String> macros = new HashMap<>();
        List<Library> libraries = new ArrayList<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // A TreeMap, so each library's XML files are patched and written in path order.
            Map<String, String> res = new TreeMap<>();
            String manifest = "", rTxt = "";
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : zip.stream().toList()) {
                    String n = e.getName();
                    if (e.isDirectory()) {
                        continue;
                    }
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    if (n.equals("classes.jar") || n.matches("libs/[^/]+\\.jar")) {
                        unzip(data, classes);
                    } else if (n.equals("AndroidManifest.xml")) {
                        manifest = new String(data, StandardCharsets.UTF_8);
                    } else if (n.equals("R.txt")) {
                        rTxt = new String(data, StandardCharsets.UTF_8);
                    } else if (n.startsWith("res/") && n.endsWith(".xml")) {
                        String text = new String(data, StandardCharsets.UTF_8);
                        res.put(n, text);
                        Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(text);
                        while (m.find()) {
                            macros.put(m.group(1), m.group(2).trim());
                        }
                    } else if (n.startsWith("res/")) {
                        // Non-XML resources need no patching; they are keyed by library and path
                        // and written unchanged.
                        binaries.put(name + "/" + n, data);
                    }
                }
            }
            resFiles.put(name, res);
            // The first package attribute in the manifest names the library's package; without one
            // the package is empty and writeLibraryR skips the library.
            Matcher pkg = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
            libraries.add(new Library(name, pkg.find() ? pkg.group(1) : "",
                    rTxt.isBlank() ? List.of() : List.of(rTxt.split("\n"))));
        }
        for (Map.Entry<String, byte[]> e : binaries.entrySet()) {
            write(resRoot.resolve(e.getKey()), e.getValue());
        }
        for (Map.Entry<String, Map<String, String>> lib : resFiles.entrySet()) {
            for (Map.Entry<String, String> file : lib.getValue().entrySet()) {
                // Each file is patched with the macros of all AARs and the framework's attribute
                // set, then written under aar-res/<library>/res/....
                String text = patch(file.getKey(), file.getValue(), macros, frameworkAttrs);
                write(resRoot.resolve(lib.getKey() + "/" + file.getKey()), text.getBytes(StandardCharsets.UTF_8));
            }
        }
        return libraries;
    }

    static int rank(Path aar) {
        // Everything from the first dash followed by a digit is dropped, so appcompat followed by
        // a version becomes appcompat, rank 2; any artifact not in FIRST gets FIRST.size(), 3, and
        // sorts after all three.
        String artifact = aar.getFileName().toString().replaceAll("-\\d.*$", "");
        int i = FIRST.indexOf(artifact);
        return i < 0 ? FIRST.size() : i;
    }

    /** Rewrites what aapt2 accepts and aapt v1 does not. */
    static String patch(String path, String text, Map<String, String> macros, Set<String> frameworkAttrs) {
        boolean values = path.startsWith("res/values");
        // At most five rounds resolve macros whose values contain further macros. Every referenced
        // name must be defined in some AAR; otherwise quoteReplacement receives null and throws.
        for (int i = 0; i < 5 && text.contains("@macro/"); i++) {
            text = replace(text, "@macro/(\\w+)", m -> macros.get(m.group(1)));
        }
        if (values) {
            // In values files, the format attribute is removed from declarations of android:
            // attributes, whether it comes before or after name; e.g. attr format="color"
            // name="android:textColor" keeps only the name.
            text = text.replaceAll("<attr format=\"[^\"]*\" (name=\"android:\\w+\")", "<attr $1")
                    .replaceAll("(<attr name=\"android:\\w+\")\\s+format=\"[^\"]*\"", "$1");
        }
        // Attributes of platforms newer than the one aapt links against.
        text = replace(text, values
                ? "\\s*<(?:attr|item) name=\"android:(\\w+)\"(?:\\s*/>|[^>]*>[^<]*</item>)"
                : "\\s+android:(\\w+)=\"[^\"]*\"", m -> frameworkAttrs.contains(m.group(1)) ? m.group() : "");
        // Macro definitions are dropped once every use has been replaced above. An empty id
        // element becomes an item of type id, and a dimen whose value ends in % becomes a dimen
        // item.
        if (values) {
            text = text.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "")
                    .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                    .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
        } else {
            // Outside values, @id/ references become @+id/ so that aapt also creates each
            // referenced id.
            text = text.replace("\"@id/", "\"@+id/");
        }
        return text;
    }

    /**
     * Each match is replaced by the function's result, quoted so that $ and \ stay literal;
     * returning m.group() keeps a match, and returning an empty string deletes it.
     */
    static String replace(String text, String regex, java.util.function.Function<Matcher, String> with) {
        Matcher m = Pattern.compile(regex).matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(with.apply(m)));
        }
        return m.appendTail(sb).toString();
    }

    static void unzip(byte[] jar, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // META-INF entries are skipped; every other file overwrites whatever is already at
                // that path.
                if (!e.isDirectory() && !e.getName().startsWith("META-INF/")) {
                    write(into.resolve(e.getName()), in.readAllBytes());
                }
            }
        }
    }

    // ---- ids of R.java ----

    /** "type name" → id, from the app's hand-kept R class. */
    static Map<String, Integer> readAppR() throws IOException {
        // The LinkedHashMap keeps R.java's field order, and writePinnedIds emits its entries in
        // that order.
        Map<String, Integer> ids = new LinkedHashMap<>();
        String type = null;
        Pattern cls = Pattern.compile("public static final class (\\w+)");
        Pattern field = Pattern.compile("public static int (\\w+) = 0x(\\w+);");
        for (String line : Files.readAllLines(base.resolve("src/main/java/org/norrotix/IMC8/R.java"))) {
            Matcher c = cls.matcher(line), f = field.matcher(line);
            // A class line sets the type for the fields that follow, so a field x = 0x7f010003
            // inside class anim gets the key anim x; fields before any class line get the type
            // null.
            if (c.find()) {
                type = c.group(1);
            } else if (f.find()) {
                ids.put(type + " " + f.group(1), Integer.parseUnsignedInt(f.group(2), 16));
            }
        }
        return ids;
    }

    /**
     * Writes public.xml pinning every app resource that R.java names to R.java's id. aapt v1 wants
     * attr as the first type, where R.java has anim: anim is pinned to type 2 here and the two are
     * swapped in aapt's output.
     */
    static void writePinnedIds(Map<String, Integer> appIds, List<Library> libraries) throws IOException {
        Map<String, String> defined = definedResources();
        // The first attr line in the libraries' R.txt files, in overlay order, names the attr
        // pinned below; if no library has an attr, orElseThrow stops the build.
        String attr = libraries.stream().flatMap(l -> l.symbols().stream())
                .filter(s -> s.startsWith("int attr ")).findFirst().orElseThrow().split(" ")[2];
        StringBuilder xml = new StringBuilder("<resources>\n");
        // Pinning one attr at entry 0 of type 1 fixes attr's type id at 1 in aapt's raw output.
        xml.append(publicEntry("attr", attr, 0x7f010000));
        for (Map.Entry<String, Integer> e : appIds.entrySet()) {
            String[] key = e.getKey().split(" ");
            // Every id that R.java names is declared and pinned at its R.java value without swap,
            // whether or not the app's resources define it.
            if (key[0].equals("id")) {
                xml.append("<item type=\"id\" name=\"").append(key[1]).append("\"/>\n");
                xml.append(publicEntry("id", key[1], e.getValue()));
            } else if (defined.containsKey(e.getKey())) {
                xml.append(publicEntry(key[0], defined.get(e.getKey()), swap(e.getValue())));
            }
        }
        write(target.resolve("pinned-res/values/public.xml"), xml.append("</resources>\n").toString()
                .getBytes(StandardCharsets.UTF_8));
    }

    static String publicEntry(String type, String name, int id) {
        return "<public type=\"" + type + "\" name=\"" + name + "\" id=\"0x" + Integer.toHexString(id) + "\"/>\n";
    }

    /** "type field" → resource name for what src/main/res defines (style Theme.IMC is field Theme_IMC). */
    static Map<String, String> definedResources() throws IOException {
        Map<String, String> defined = new HashMap<>();
        Pattern value = Pattern.compile("<(string|color|bool|dimen|integer|string-array|integer-array|array|style)"
                + "\\s+name=\"([^\"]+)\"|<item\\s+type=\"(\\w+)\"\\s+name=\"([^\"]+)\"");
        Path res = base.resolve("src/main/res");
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : files.filter(Files::isRegularFile).toList()) {
                // The type is the directory name before its first dash, so values-night counts as
                // values and layout-land as layout.
                String dir = f.getParent().getFileName().toString().split("-")[0];
                if (dir.equals("values")) {
                    Matcher m = value.matcher(Files.readString(f));
                    while (m.find()) {
                        // string-array, integer-array and array all map to the type array, and
                        // item elements take their type attribute. Keys replace dots with
                        // underscores, so style A.B gives the key style A_B mapped to A.B.
                        String type = m.group(1) != null ? m.group(1).replaceAll(".*array", "array") : m.group(3);
                        String name = m.group(1) != null ? m.group(2) : m.group(4);
                        defined.put(type + " " + name.replace('.', '_'), name);
                    }
                } else {
                    // File resources are named by the file name up to its first dot, so drawable
                    // x.9.png gives drawable x; the same name under several qualifiers collapses
                    // into one key.
                    String name = f.getFileName().toString().replaceAll("\\..*", "");
                    defined.put(dir + " " + name, name);
                }
            }
        }
        return defined;
    }

    // ---- aapt ----

    static void aapt(List<Library> libraries) throws IOException, InterruptedException {
        Path symbols = target.resolve("aapt-r"), raw = target.resolve("resources-aapt.ap_");
        Files.createDirectories(symbols);
        // The app's res comes first, then pinned-res, then each library in overlay order;
        // --auto-add-overlay lets library-only resources in. -J and --output-text-symbols put
        // R.java and R.txt into aapt-r with the raw, unswapped ids.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "--no-version-vectors", "--max-res-version", "29", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-F", raw.toString(), "-m", "-J", symbols.toString(),
                "--output-text-symbols", symbols.toString(),
                "-S", base.resolve("src/main/res").toString(), "-S", target.resolve("pinned-res").toString()));
        for (Library l : libraries) {
            Path res = target.resolve("aar-res/" + l.name() + "/res");
            // Only libraries that actually have a res directory are passed with -S.
            if (Files.isDirectory(res)) {
                cmd.add("-S");
                cmd.add(res.toString());
            }
        }
        // aapt's messages go to this process's console, and a non-zero exit stops the build before
        // any swapping.
        if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        swapApk(raw, target.resolve("resources.ap_"));
    }

    /** Swaps type ids 1 and 2 in every compiled resource and XML file of the package. */
    static void swapApk(Path from, Path to) throws IOException {
        try (ZipFile in = new ZipFile(from.toFile());
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(to))) {
            for (ZipEntry e : in.stream().toList()) {
                byte[] data = in.getInputStream(e).readAllBytes();
                // The binary resource formats are little-endian. All swaps below edit data in
                // place through this buffer, so entry sizes never change.
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (e.getName().equals("resources.arsc")) {
                    swapTable(b);
                } else if (e.getName().endsWith(".xml") && data.length > 8 && u16(b, 0) == 0x0003) {
                    swapXml(b);
                }
                ZipEntry n = new ZipEntry(e.getName());
                // ZipOutputStream needs the size, compressed size and CRC before putNextEntry for
                // a STORED entry, and the entry stays uncompressed; other entries are deflated
                // again by default.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    n.setMethod(ZipEntry.STORED);
                    n.setSize(data.length);
                    n.setCompressedSize(data.length);
                    n.setCrc(crc.getValue());
                }
                out.putNextEntry(n);
                out.write(data);
                out.closeEntry();
            }
        }
    }

    static void swapTable(ByteBuffer b) {
        // Walks the table's top-level chunks: the first starts after the header (its size is at
        // offset 2), each chunk's size at offset 4 leads to the next one, and the walk stops at
        // the table size. Only package chunks, type 0x0200, are edited.
        for (int p = u16(b, 2); p < b.getInt(4); p += b.getInt(p + 4)) {
            if (u16(b, p) != 0x0200) {
                continue;
            }
            // The type name pool: strings 0 and 1 trade places, and it is no longer sorted.
            int pool = p + b.getInt(p + 268), offsets = pool + u16(b, pool + 2);
            // Byte 268 of a package chunk, past the 8-byte chunk header, the 4-byte id and the
            // 256-byte name, holds the offset of the type name pool. The pool's string offset
            // array starts right after its header.
            int first = b.getInt(offsets);
            b.putInt(offsets, b.getInt(offsets + 4));
            b.putInt(offsets + 4, first);
            // Bit 0 of the pool's flags word at offset 16 is its sorted marker.
            b.putInt(pool + 16, b.getInt(pool + 16) & ~1);
            // Type spec (0x0202) and type (0x0201) chunks keep their type id in the byte at offset
            // 8, which is swapped 1↔2. Type chunks also hold references inside their entries.
            for (int c = p + u16(b, p + 2); c < p + b.getInt(p + 4); c += b.getInt(c + 4)) {
                int type = u16(b, c);
                if (type == 0x0202 || type == 0x0201) {
                    int id = b.get(c + 8);
                    b.put(c + 8, (byte) (id == 1 ? 2 : id == 2 ? 1 : id));
                }
                if (type == 0x0201) {
                    swapEntries(b, c);
                }
            }
        }
    }

    static void swapEntries(ByteBuffer b, int chunk) {
        // entryCount is at offset 12 and entriesStart at offset 16; the array of 4-byte entry
        // offsets follows the chunk header.
        int count = b.getInt(chunk + 12), entries = chunk + b.getInt(chunk + 16);
        for (int i = 0; i < count; i++) {
            int offset = b.getInt(chunk + u16(b, chunk + 2) + 4 * i);
            // An offset of -1 marks an index that has no entry in this configuration.
            if (offset == -1) {
                continue;
            }
            int e = entries + offset;
            // With flag bit 1 clear, the entry is simple and its Res_value follows the entry
            // header, whose size is at e. Otherwise it is a map entry: a parent reference at e+8,
            // a count at e+12, and that many 12-byte maps from e+size, each a name reference
            // followed by a Res_value.
            if ((u16(b, e + 2) & 1) == 0) {
                swapValue(b, e + u16(b, e));
                continue;
            }
            swapRef(b, e + 8);
            for (int j = 0, m = e + u16(b, e); j < b.getInt(e + 12); j++, m += 12) {
                swapRef(b, m);
                swapValue(b, m + 4);
            }
        }
    }

    static void swapXml(ByteBuffer b) {
        // The same chunk walk as swapTable, over the XML tree; ext is where a chunk's body starts
        // after its header.
        for (int p = u16(b, 2); p < b.getInt(4); p += b.getInt(p + 4)) {
            int type = u16(b, p), ext = p + u16(b, p + 2);
            // In the resource map chunk, each 4-byte element is the resource id of an attribute
            // name, and every one is swapped.
            if (type == 0x0180) {
                for (int i = ext; i < p + b.getInt(p + 4); i += 4) {
                    swapRef(b, i);
                }
            } else if (type == 0x0102) {
                for (int k = 0; k < u16(b, ext + 12); k++) {
                    swapValue(b, ext + u16(b, ext + 8) + k * u16(b, ext + 10) + 12);
                }
            } else if (type == 0x0104) {
                swapValue(b, ext + 4);
            }
        }
    }

    /** A Res_value: references and attribute references (plain or dynamic) carry resource ids. */
    static void swapValue(ByteBuffer b, int at) {
        // dataType is the byte at offset 3 and the data word is at offset 4; strings, integers,
        // colours and other types are left unchanged.
        int dataType = b.get(at + 3);
        if (dataType == 1 || dataType == 2 || dataType == 7 || dataType == 8) {
            swapRef(b, at + 4);
        }
    }

    static void swapRef(ByteBuffer b, int at) {
        b.putInt(at, swap(b.getInt(at)));
    }

    /**
     * Only types 1 and 2 of package 0x7f move, and the entry index stays the same: 0x7f010005
     * becomes 0x7f020005 and back. Framework 0x01... ids and other app types are returned
     * unchanged, so applying the swap twice restores any id.
     */
    static int swap(int id) {
        int type = id & 0xffff0000;
        return type == 0x7f010000 ? id + 0x10000 : type == 0x7f020000 ? id - 0x10000 : id;
    }

    /**
     * getShort is signed, so masking yields 0 to 65535 and keeps chunk types and offsets above
     * 0x7fff correct.
     */
    static int u16(ByteBuffer b, int at) {
        return b.getShort(at) & 0xffff;
    }

    // ---- symbols and R classes ----

    /** aapt's symbol list of the one merged table, "type name" → value, types 1 and 2 swapped. */
    static Map<String, String> readSymbols() throws IOException {
        Map<String, String> symbols = new HashMap<>();
        // Lines read either int type name value or int[] styleable name { ... }; splitting into
        // four parts keeps a whole array literal in f[3]. Each 0x7f01/0x7f02 id inside the value
        // is swapped back, e.g. 0x7f020004 becomes 0x7f010004.
        for (String line : Files.readAllLines(target.resolve("aapt-r/R.txt"))) {
            String[] f = line.split(" ", 4);
            symbols.put(f[1] + " " + f[2], replace(f[3], "0x7f0[12]\\w{4}",
                    m -> "0x" + Integer.toHexString(swap(Integer.parseUnsignedInt(m.group().substring(2), 16)))));
        }
        return symbols;
    }

    static void checkAppIds(Map<String, Integer> appIds, Map<String, String> symbols) {
        List<String> wrong = new ArrayList<>();
        appIds.forEach((key, id) -> {
            String built = symbols.get(key);
            // Only keys present in both maps are compared, so an R.java field that aapt did not
            // produce is not reported. Integer.decode reads the 0x form, and all differences are
            // collected into one error.
            if (built != null && !Integer.decode(built).equals(id)) {
                wrong.add(key + " is " + built + ", R.java has 0x" + Integer.toHexString(id));
            }
        });
        if (!wrong.isEmpty()) {
            throw new IllegalStateException("resource ids differ from R.java: " + wrong);
        }
    }

    /**
     * One R class a library package, with the names of the library's R.txt and the values of the
     * merged table. Styleable arrays are rebuilt from their attributes' new ids, sorted as aapt
     * sorts them; android: attributes newer than aapt's framework take their id from android-all.
     */
    static void writeLibraryR(List<Library> libraries, Map<String, String> symbols, Path androidAll)
            throws Exception {
        Path out = target.resolve("generated-sources/r");
        // Old generated classes are removed so that a package whose library is gone leaves no
        // source behind.
        deleteTree(out);
        Class<?> androidAttr;
        // With a null parent, android.R$attr comes from the android-all jar alone, not from this
        // program's class path.
        try (URLClassLoader loader = new URLClassLoader(new java.net.URL[]{androidAll.toUri().toURL()}, null)) {
            androidAttr = loader.loadClass("android.R$attr");
        }
        // Maps package → class → field → value text. The TreeMaps keep the output sorted, and
        // libraries sharing a package are merged into one R class.
        Map<String, Map<String, Map<String, String>>> packages = new TreeMap<>();
        for (Library lib : libraries) {
            if (lib.symbols().isEmpty() || lib.packageName().isEmpty()) {
                continue;
            }
            Map<String, Map<String, String>> classes = packages.computeIfAbsent(lib.packageName(), k -> new TreeMap<>());
            List<String> arrays = new ArrayList<>(), children = new ArrayList<>();
            for (String line : lib.symbols()) {
                String[] f = line.trim().split(" ");
                // Lines with fewer than three words, such as blank ones, are ignored.
                if (f.length < 3) {
                    continue;
                }
                // int[] lines name styleable arrays, and int styleable lines are their index
                // fields. Any other line becomes a field holding the merged table's value for that
                // type and name, or 0 when the table lacks it.
                if (f[0].equals("int[]")) {
                    arrays.add(f[2]);
                } else if (f[1].equals("styleable")) {
                    children.add(f[2]);
                } else {
                    classes.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], symbols.getOrDefault(f[1] + " " + f[2], "0"));
                }
            }
            // Longest names come first so each child matches its most specific array: with arrays
            // Foo and Foo_Bar, the child Foo_Bar_baz belongs to Foo_Bar with attribute baz.
            arrays.sort(Comparator.comparing(String::length).reversed());
            Map<String, List<Map.Entry<Integer, String>>> attrs = new HashMap<>();
            for (String child : children) {
                String array = arrays.stream().filter(a -> child.startsWith(a + "_")).findFirst().orElse(null);
                String attr = array == null ? "" : child.substring(array.length() + 1);
                Integer id = null;
                // android_textColor reads field textColor of android.R$attr. An attribute missing
                // there, or missing from the merged symbols, gets no id, so the child is left out
                // of its array and gets no index field.
                if (attr.startsWith("android_")) {
                    try {
                        id = androidAttr.getField(attr.substring(8)).getInt(null);
                    } catch (NoSuchFieldException e) {
                        // unknown to this platform: left out
                    }
                } else if (symbols.containsKey("attr " + attr)) {
                    id = Integer.decode(symbols.get("attr " + attr));
                }
                if (id != null) {
                    attrs.computeIfAbsent(array, k -> new ArrayList<>()).add(Map.entry(id, child));
                }
            }
            Map<String, String> styleable = classes.computeIfAbsent("styleable", k -> new TreeMap<>());
            for (String array : arrays) {
                List<Map.Entry<Integer, String>> list = attrs.getOrDefault(array, new ArrayList<>());
                // Sorting by id puts framework attributes before the app's, and each child's index
                // is its position. For example, ids 0x7f030010 and 0x010100d4 give { 0x10100d4,
                // 0x7f030010 } with indices 0 and 1.
                list.sort(Map.Entry.comparingByKey());
                StringBuilder values = new StringBuilder("{ ");
                for (int i = 0; i < list.size(); i++) {
                    values.append(i == 0 ? "" : ", ").append("0x").append(Integer.toHexString(list.get(i).getKey()));
                    styleable.put(list.get(i).getValue(), String.valueOf(i));
                }
                // The [] prefix marks an int[] field for the writer below; an array with no
                // resolved attribute becomes an empty literal.
                styleable.put("[]" + array, values.append(" }").toString());
            }
        }
        for (Map.Entry<String, Map<String, Map<String, String>>> pkg : packages.entrySet()) {
            StringBuilder java = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Map<String, String>> cls : pkg.getValue().entrySet()) {
                java.append("    public static final class ").append(cls.getKey()).append(" {\n");
                // Fields are written public static but not final; a name starting with [] becomes
                // an int[] field with the prefix removed.
                cls.getValue().forEach((name, value) -> java.append(name.startsWith("[]")
                        ? "        public static int[] " + name.substring(2) : "        public static int " + name)
                        .append(" = ").append(value).append(";\n"));
                java.append("    }\n");
            }
            write(out.resolve(pkg.getKey().replace('.', '/') + "/R.java"),
                    java.append("}\n").toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- files ----

    static void write(Path path, byte[] data) throws IOException {
        // Creates any missing parent directories, and an existing file is replaced.
        Files.createDirectories(path.getParent());
        Files.write(path, data);
    }

    static void deleteTree(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (Stream<Path> s = Files.walk(dir)) {
                // Reverse path order lists children before their directory, so each directory is
                // already empty when it is deleted; a failed delete ends the walk with
                // UncheckedIOException.
                s.sorted(Comparator.reverseOrder()).forEach(p -> {
                    try {
                        Files.delete(p);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                });
            }
        }
    }
}
