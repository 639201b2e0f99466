/*
 * Compiles a small fixed Java source with the system compiler and packs its class files into a
 * jar, giving the tests a jar whose classes are not on their own class path. Each call compiles
 * afresh into new temporary directories, so every jar built has the same contents.
 */
package com.github.houbb.method.chain.core.bs;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

/**
 * Builds the test jar at run time, from a source whose classes are not on the test class path.
 */
final class TestJars {

    static final String GREETER = "demo.classes.Greeter";

    /**
     * The nested interface and the anonymous Runnable make the compiler emit three class files:
     * Greeter, Greeter$Shape and Greeter$1.
     */
    private static final String SOURCE = "package demo.classes;\n"
            + "public class Greeter {\n"
            + "    public interface Shape { int area(); }\n"
            + "    public String greet(Runnable r) { r.run(); String s = String.valueOf(1); return s.trim(); }\n"
            + "    public Runnable task() { return new Runnable() { public void run() { System.out.println(); } }; }\n"
            + "}\n";

    private TestJars() {
    }

    /**
     * Compiles the source and writes its classes as the jar {@code name} in {@code dir}.
     */
    static String build(File dir, String name) throws IOException {
        File src = new File(Files.createTempDirectory("src").toFile(), "Greeter.java");
        Files.write(src.toPath(), SOURCE.getBytes(StandardCharsets.UTF_8));
        File classes = Files.createTempDirectory("classes").toFile();
        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        // The three null arguments select the standard streams; a nonzero result means the compile
        // failed.
        if (compiler.run(null, null, null, "-d", classes.getPath(), src.getPath()) != 0) {
            throw new IOException("test source does not compile");
        }

        File jar = new File(dir, name);
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            // Entry names follow the package path, so demo.classes.Greeter is stored as
            // demo/classes/Greeter.class; no directory entries or manifest are written.
            File[] files = new File(classes, "demo/classes").listFiles();
            for (File file : files) {
                out.putNextEntry(new JarEntry("demo/classes/" + file.getName()));
                out.write(Files.readAllBytes(file.toPath()));
            }
        }
        return jar.getPath();
    }

}
