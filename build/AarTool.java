/*
 * Dispatches on the first argument to one of three build steps that share one zip extractor. Both
 * unpack and jetify end in unzip, and jetify first writes a rewritten copy of each AAR into the
 * output directory. The R step joins two symbol tables: the app's R.txt supplies every value,
 * while each library's R.txt only selects which symbols go into that library's class.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step that pom.xml runs as a source file (java build/AarTool.java ...), as Gradle's Android
 * plug-in would do it:
 * - unpack IN OUT: unpacks each AAR in IN into OUT/name.
 * - jetify IN OUT: rewrites the AARs in IN that are built on the old support library for androidx
 *   (jetifier-processor on the class path) and unpacks each into OUT/name.
 * - r R.txt AARS GEN: writes, for each unpacked AAR in AARS that has resources, an R class in its
 *   package holding the symbols of its R.txt with the values aapt gave them in the app's R.txt.
 */
public class AarTool {

  /**
   * The first argument picks the mode, and any other word runs the R step, which then needs three
   * more arguments. The input must be an existing directory, because listFiles returns null
   * otherwise.
   */
  public static void main(String[] args) throws Exception {
    if (args[0].equals("unpack")) {
      for (File aar : new File(args[1]).listFiles((dir, name) -> name.endsWith(".aar"))) {
        // The directory name drops the extension, so libs/core.aar unpacks to OUT/core.
        unzip(aar, new File(args[2], aar.getName().replace(".aar", "")));
      }
    } else if (args[0].equals("jetify")) {
      jetify(new File(args[1]), new File(args[2]));
    } else {
      writeRClasses(Path.of(args[1]), new File(args[2]), Path.of(args[3]));
    }
  }

  /**
   * The jetifier is reached only through reflection, so this single source file compiles without
   * it, but its jars must be on the class path at run time.
   */
  static void jetify(File in, File out) throws Exception {
    Class<?> config = Class.forName("com.android.tools.build.jetifier.core.config.ConfigParser");
    // ConfigParser is a Kotlin object, so loadDefaultConfig is called on its static INSTANCE
    // field.
    Object defaults = config.getMethod("loadDefaultConfig").invoke(config.getField("INSTANCE").get(null));
    Class<?> processorClass = Class.forName("com.android.tools.build.jetifier.processor.Processor");
    // createProcessor3 belongs to the Kotlin companion object, so it is looked up on the
    // companion's class and invoked on the companion.
    Object companion = processorClass.getField("Companion").get(null);
    Object processor = companion.getClass().getMethod("createProcessor3",
        Class.forName("com.android.tools.build.jetifier.core.config.Config"), boolean.class,
        boolean.class, boolean.class, boolean.class, boolean.class, String.class)
        .invoke(companion, defaults, false, false, true, false, true, null);
    Class<?> mapping = Class.forName("com.android.tools.build.jetifier.processor.FileMapping");
    for (File aar : in.listFiles((dir, name) -> name.endsWith(".aar"))) {
      File jetified = new File(out, aar.getName());
      out.mkdirs();
      // transform2 takes a set of input-to-output file mappings, and each call here passes a set
      // holding one AAR.
      processorClass.getMethod("transform2", java.util.Set.class, boolean.class, boolean.class)
          .invoke(processor, java.util.Set.of(mapping.getConstructor(File.class, File.class)
              .newInstance(aar, jetified)), true, false);
      unzip(jetified, new File(out, aar.getName().replace(".aar", "")));
    }
  }

  static void unzip(File zip, File dir) throws IOException {
    try (ZipFile file = new ZipFile(zip)) {
      for (ZipEntry entry : java.util.Collections.list(file.entries())) {
        // normalize folds the . and .. segments, so an entry named ../x resolves outside dir and
        // fails the startsWith test below.
        Path target = dir.toPath().resolve(entry.getName()).normalize();
        // Directory entries are skipped because createDirectories builds each file's parents, so
        // an empty directory in the archive is not recreated.
        if (entry.isDirectory() || !target.startsWith(dir.toPath())) {
          continue;
        }
        Files.createDirectories(target.getParent());
        try (InputStream stream = file.getInputStream(entry)) {
          // REPLACE_EXISTING lets a rerun overwrite files from an earlier unpack instead of
          // failing.
          Files.copy(stream, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static void writeRClasses(Path appSymbols, File aars, Path gen) throws IOException {
    // Maps "type name" to a finished field declaration. For example, "int id iv_back 0x7f0a0001"
    // gives the key "id iv_back" and the value "int iv_back = 0x7f0a0001", and "int[] styleable
    // Foo { 0x1, 0x2 }" gives "int[] Foo = new int[] { 0x1, 0x2 }". Each app line needs four
    // fields, or parts[3] throws.
    Map<String, String> values = new HashMap<>();
    for (String line : Files.readAllLines(appSymbols)) {
      String[] parts = line.split(" ", 4);
      values.put(parts[1] + " " + parts[2], parts[0] + " " + parts[2] + " = " + parts[3]
          .replace("{", "new int[] {"));
    }
    // The tree maps and tree set sort packages, types and fields, so reruns write identical
    // sources.
    Map<String, Map<String, TreeSet<String>>> packages = new TreeMap<>();
    Pattern packageName = Pattern.compile("package=\"([^\"]+)\"");
    for (File aar : aars.listFiles()) {
      File symbols = new File(aar, "R.txt");
      File manifest = new File(aar, "AndroidManifest.xml");
      // Plain files and code-only libraries have no R.txt or manifest inside, so they are skipped.
      if (!symbols.isFile() || !manifest.isFile()) {
        continue;
      }
      Matcher matcher = packageName.matcher(Files.readString(manifest.toPath()));
      // The first package attribute names the class's package. com.fentevik is skipped because the
      // app's own R class lives in that package.
      if (!matcher.find() || matcher.group(1).equals("com.fentevik")) {
        continue;
      }
      Map<String, TreeSet<String>> classes = packages.computeIfAbsent(matcher.group(1), p -> new TreeMap<>());
      for (String line : Files.readAllLines(symbols.toPath())) {
        String[] parts = line.split(" ", 4);
        // Short lines are ignored, and so are symbols the app's table lacks, since no value is
        // known for them.
        String value = parts.length == 4 ? values.get(parts[1] + " " + parts[2]) : null;
        if (value != null) {
          // Two AARs with the same package merge into one class, and the set drops a symbol listed
          // twice.
          classes.computeIfAbsent(parts[1], c -> new TreeSet<>()).add(value);
        }
      }
    }
    for (Map.Entry<String, Map<String, TreeSet<String>>> entry : packages.entrySet()) {
      StringBuilder source = new StringBuilder("package " + entry.getKey() + ";\n\npublic final class R {\n");
      for (Map.Entry<String, TreeSet<String>> type : entry.getValue().entrySet()) {
        source.append("  public static final class ").append(type.getKey()).append(" {\n");
        for (String field : type.getValue()) {
          source.append("    public static ").append(field).append(";\n");
        }
        source.append("  }\n");
      }
      // Package a.b is written to GEN/a/b/R.java.
      Path file = gen.resolve(entry.getKey().replace('.', '/')).resolve("R.java");
      Files.createDirectories(file.getParent());
      Files.writeString(file, source.append("}\n"));
    }
  }
}
