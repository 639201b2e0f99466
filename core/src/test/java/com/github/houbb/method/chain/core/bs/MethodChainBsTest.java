/*
 * Runs MethodChainBs against jars built at run time by TestJars: listing the jars of a folder, the
 * classes of a jar, the methods of a class, and the calls made from them for a class, a jar or a
 * whole folder. It also checks that each stage can be swapped through its setter, and that null or
 * empty input is refused with IllegalArgumentException.
 */
package com.github.houbb.method.chain.core.bs;

import com.github.houbb.method.chain.api.exception.MethodChainException;
import com.github.houbb.method.chain.api.model.MethodChainClassInfo;
import com.github.houbb.method.chain.api.model.MethodChainJarInfo;
import com.github.houbb.method.chain.api.model.MethodChainMethodCallRelationship;
import com.github.houbb.method.chain.api.model.MethodChainMethodInfo;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class MethodChainBsTest {

    /**
     * JUnit makes a new folder for each test and deletes it afterwards, so built jars never carry
     * over between tests.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * JUnit 4 creates a new test object for each test method, so stages replaced in one test do
     * not reach another.
     */
    private final MethodChainBs bs = MethodChainBs.newInstance();

    /**
     * "caller class.caller method->called method" for each relationship, in order.
     */
    private static List<String> calls(List<MethodChainMethodCallRelationship> relationships) {
        List<String> list = new ArrayList<>();
        for (MethodChainMethodCallRelationship r : relationships) {
            // Greeter.greet calling String.valueOf, for instance, becomes
            // demo.classes.Greeter.greet->valueOf; only the called method's name is kept, not its
            // class.
            list.add(r.getStartMethod().getMethodChainClassInfo().getClassName() + "."
                    + r.getStartMethod().getMethodName() + "->" + r.getEndMethod().getMethodName());
        }
        return list;
    }

    @Test
    public void getJarListGivesOnlyTheJarsOfTheFolder() throws IOException {
        File dir = temp.newFolder();
        String a = TestJars.build(dir, "a.jar");
        String b = TestJars.build(dir, "b.jar");
        new File(dir, "notes.txt").createNewFile();
        // A folder whose name ends in .jar and a plain text file must both be left out of the
        // result.
        new File(dir, "sub.jar").mkdir();

        List<String> paths = new ArrayList<>();
        for (MethodChainJarInfo jarInfo : bs.getJarList(dir.getPath())) {
            paths.add(jarInfo.getJarPath());
        }
        // Sorted because listFiles gives no set order.
        Collections.sort(paths);
        assertEquals(Arrays.asList(a, b), paths);

        // A missing folder fails as MethodChainException, while an empty path is refused as an
        // argument error instead.
        assertThrows(MethodChainException.class, () -> bs.getJarList(new File(dir, "missing").getPath()));
        assertThrows(IllegalArgumentException.class, () -> bs.getJarList(""));
    }

    @Test
    public void getClassListGivesBinaryNamesWithTheirJar() throws IOException {
        String jar = TestJars.build(temp.getRoot(), "greeter.jar");

        List<MethodChainClassInfo> classes = bs.getClassList(jar);
        List<String> names = new ArrayList<>();
        for (MethodChainClassInfo classInfo : classes) {
            names.add(classInfo.getClassName());
            assertEquals(jar, classInfo.getMethodChainJarInfo().getJarPath());
        }
        Collections.sort(names);
        // The nested interface compiles to Greeter$Shape and the anonymous Runnable in task to
        // Greeter$1, so three binary names are expected.
        assertEquals(Arrays.asList(TestJars.GREETER, TestJars.GREETER + "$1", TestJars.GREETER + "$Shape"), names);

        File notJar = temp.newFile("not.jar");
        // An empty file named like a jar is not a readable archive and must fail as
        // MethodChainException.
        assertThrows(MethodChainException.class, () -> bs.getClassList(notJar.getPath()));
        assertThrows(IllegalArgumentException.class, () -> bs.getClassList(""));
        assertThrows(IllegalArgumentException.class, () -> bs.getClassList((MethodChainJarInfo) null));
    }

    @Test
    public void getMethodListGivesDeclaredMethods() throws IOException {
        String jar = TestJars.build(temp.getRoot(), "greeter.jar");

        List<String> names = new ArrayList<>();
        for (MethodChainMethodInfo methodInfo : bs.getMethodList(jar, TestJars.GREETER)) {
            names.add(methodInfo.getMethodName());
            assertEquals(TestJars.GREETER, methodInfo.getMethodChainClassInfo().getClassName());
            assertEquals(jar, methodInfo.getMethodChainClassInfo().getMethodChainJarInfo().getJarPath());
        }
        Collections.sort(names);
        assertEquals(Arrays.asList("greet", "task"), names);

        assertThrows(MethodChainException.class, () -> bs.getMethodList(jar, "demo.classes.Missing"));
    }

    @Test
    public void getCalledMethodListOfClass() throws IOException {
        String jar = TestJars.build(temp.getRoot(), "greeter.jar");

        // The order follows greet's body, r.run(), String.valueOf(1), then s.trim(), and is
        // compared unsorted. task creates the anonymous class yet adds no entry, so constructor
        // calls are not expected.
        assertEquals(Arrays.asList(TestJars.GREETER + ".greet->run", TestJars.GREETER + ".greet->valueOf",
                TestJars.GREETER + ".greet->trim"), calls(bs.getCalledMethodList(jar, TestJars.GREETER)));

        String shape = TestJars.GREETER + "$Shape";
        // Shape's only method is the abstract area, which has no body and so makes no calls.
        assertEquals(1, bs.getMethodList(jar, shape).size());
        assertEquals(Collections.emptyList(), bs.getCalledMethodList(jar, shape));
    }

    @Test
    public void getCalledMethodListOfJarHoldsInnerClasses() throws IOException {
        String jar = TestJars.build(temp.getRoot(), "greeter.jar");

        List<String> calls = calls(bs.getCalledMethodList(jar));
        // Three calls come from greet, plus the println made in Greeter$1.run.
        assertEquals(4, calls.size());
        assertTrue(calls.contains(TestJars.GREETER + "$1.run->println"));
    }

    @Test
    public void getCalledMethodListByDirReadsEveryJar() throws IOException {
        File dir = temp.newFolder();
        String a = TestJars.build(dir, "a.jar");
        String b = TestJars.build(dir, "b.jar");

        List<MethodChainMethodCallRelationship> relationships = bs.getCalledMethodListByDir(dir.getPath());
        // Each of the two jars holds the same four calls, so 4 times 2 gives 8, and both jar paths
        // must appear as sources.
        assertEquals(8, relationships.size());
        HashSet<String> jars = new HashSet<>();
        for (MethodChainMethodCallRelationship r : relationships) {
            jars.add(r.getStartMethod().getMethodChainClassInfo().getMethodChainJarInfo().getJarPath());
        }
        assertEquals(new HashSet<>(Arrays.asList(a, b)), jars);
    }

    @Test
    public void settersReplaceStagesAndRejectNull() {
        MethodChainJarInfo jarInfo = new MethodChainJarInfo();
        MethodChainClassInfo classInfo = new MethodChainClassInfo();
        MethodChainMethodInfo methodInfo = new MethodChainMethodInfo();
        MethodChainMethodCallRelationship relationship = new MethodChainMethodCallRelationship();
        // Each stage is replaced by a lambda that ignores its context and returns one fixed
        // object.
        bs.setChainJar(context -> Collections.singletonList(jarInfo))
                .setChainClass(context -> Collections.singletonList(classInfo))
                .setChainMethod(context -> Collections.singletonList(methodInfo))
                .setChainMethodCalled(context -> Collections.singletonList(relationship));

        assertThrows(IllegalArgumentException.class, () -> bs.setChainJar(null));
        assertThrows(IllegalArgumentException.class, () -> bs.setChainClass(null));
        assertThrows(IllegalArgumentException.class, () -> bs.setChainMethod(null));
        assertThrows(IllegalArgumentException.class, () -> bs.setChainMethodCalled(null));

        // The replaced jar stage ignores the path, so a folder that does not exist raises nothing.
        // The rejected null setters left these stages in place, and the result is the very
        // relationship object from the last stage.
        List<MethodChainMethodCallRelationship> relationships = bs.getCalledMethodListByDir("no-such-folder");
        assertEquals(1, relationships.size());
        assertSame(relationship, relationships.get(0));
    }

    @Test
    public void calledStageRejectsStartMethodWithoutName() {
        // Only the method stage is replaced; it returns one method with an empty name for whatever
        // class it is asked about.
        bs.setChainMethod(context -> {
            MethodChainMethodInfo methodInfo = new MethodChainMethodInfo();
            methodInfo.setMethodName("");
            methodInfo.setMethodChainClassInfo(context.getMethodChainClassInfo());
            return Collections.singletonList(methodInfo);
        });

        // The argument error is expected even though any.jar does not exist.
        assertThrows(IllegalArgumentException.class, () -> bs.getCalledMethodList("any.jar", TestJars.GREETER));
    }

}
