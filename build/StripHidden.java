import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import jdk.internal.org.objectweb.asm.ClassReader;
import jdk.internal.org.objectweb.asm.ClassVisitor;
import jdk.internal.org.objectweb.asm.ClassWriter;
import jdk.internal.org.objectweb.asm.MethodVisitor;
import jdk.internal.org.objectweb.asm.Opcodes;

/**
 * Compile-time only: android-all carries the hidden "int getUserId()" of Context and ContextWrapper,
 * which the public SDK the app was written against does not have, so javac would refuse
 * BaseApplication's own "String getUserId()". This writes copies of those two classes without that
 * method into an overlay that javac reads first (-Xbootclasspath/p); nothing of it runs.
 * Usage: java --add-exports java.base/jdk.internal.org.objectweb.asm=ALL-UNNAMED build/StripHidden.java ANDROID_ALL_JAR OUT_DIR
 */
public class StripHidden {
    public static void main(String[] args) throws Exception {
        try (ZipFile jar = new ZipFile(args[0])) {
            for (String name : new String[] {"android/content/Context.class", "android/content/ContextWrapper.class"}) {
                ZipEntry e = jar.getEntry(name);
                byte[] in;
                try (InputStream s = jar.getInputStream(e)) {
                    in = s.readAllBytes();
                }
                ClassWriter w = new ClassWriter(0);
                new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM8, w) {
                    @Override
                    public MethodVisitor visitMethod(int access, String n, String desc, String sig, String[] ex) {
                        return n.equals("getUserId") && desc.equals("()I") ? null : super.visitMethod(access, n, desc, sig, ex);
                    }
                }, 0);
                Path out = Paths.get(args[1], name);
                Files.createDirectories(out.getParent());
                Files.write(out, w.toByteArray());
            }
        }
    }
}
