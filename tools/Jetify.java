import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Build step: jiecaovideoplayer 5.5.4 was built against the old support library, which the app
 * replaces with AndroidX; this points the classes under the given folder at the AndroidX names.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Map<String, String> names = new HashMap<>();
        names.put("android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity");
        names.put("android/support/v7/app/ActionBar", "androidx/appcompat/app/ActionBar");
        names.put("android/support/v7/view/ContextThemeWrapper", "androidx/appcompat/view/ContextThemeWrapper");
        List<Path> classes;
        try (Stream<Path> files = Files.walk(Paths.get(args[0]))) {
            classes = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path path : classes) {
            ClassWriter writer = new ClassWriter(0);
            new ClassReader(Files.readAllBytes(path)).accept(new ClassRemapper(writer, new SimpleRemapper(names)), 0);
            Files.write(path, writer.toByteArray());
        }
    }
}
