// The Android steps of the Maven build, run by gmavenplus before compiling:
// 1. each AAR dependency is unpacked; its classes.jar goes on the compile and test class paths;
// 2. Debian's aapt links src/main/res (with the AARs' res) against framework-res.apk into the
//    R classes (the app's package and each AAR's) and the resource APK that Robolectric loads;
// 3. the sources of src/main/java, less those that build/not-compiled.tsv names, are laid
//    in target/app-src for kotlinc and javac, beside the stand-ins of stubs/.
// Before these, the parcelize compiler plugin is mapped to kotlin-maven-plugin's compiler.
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def base = project.basedir

def unzip(File zip, File dir) {
    dir.mkdirs()
    def z = new java.util.zip.ZipFile(zip)
    z.entries().each { e ->
        def out = new File(dir, e.name)
        if (e.directory) { out.mkdirs(); return }
        out.parentFile.mkdirs()
        out.withOutputStream { o -> o << z.getInputStream(e) }
    }
    z.close()
}

// aapt (version 1) reads AAPT2's <id name=""/> only as <item type="id" name=""/>, and takes a
// format on a framework attribute that a styleable names for a second definition of it,
// and it wants an id that a layout names before declaring it to be named "@+id/"
def forAapt(File res) {
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.text
        def u = f.parentFile.name.startsWith('values')
                ? t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                   .replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
                : t.replace('"@id/', '"@+id/')
        if (u != t) f.text = u
    }
}

// The parcelize compiler plugin is published for the shaded (embeddable) compiler, and
// kotlin-maven-plugin runs the plain one: its class names are mapped back to the plain ones
def parcelize = new File(target, 'kotlin-plugins/parcelize.jar')
if (!parcelize.exists()) {
    def kv = project.properties['kotlin.version']
    def jar = new File(session.localRepository.basedir,
            "org/jetbrains/kotlin/kotlin-parcelize-compiler/$kv/kotlin-parcelize-compiler-${kv}.jar")
    def remapper = new groovyjarjarasm.asm.commons.Remapper() {
        String map(String name) {
            name.startsWith('org/jetbrains/kotlin/com/intellij/') ? name.substring(21) : name
        }
    }
    parcelize.parentFile.mkdirs()
    def zin = new java.util.zip.ZipFile(jar)
    def zout = new java.util.zip.ZipOutputStream(new FileOutputStream(parcelize))
    zin.entries().each { e ->
        if (e.directory) return
        byte[] bytes = zin.getInputStream(e).bytes
        if (e.name.endsWith('.class')) {
            def w = new groovyjarjarasm.asm.ClassWriter(0)
            new groovyjarjarasm.asm.ClassReader(bytes).accept(new groovyjarjarasm.asm.commons.ClassRemapper(w, remapper), 0)
            bytes = w.toByteArray()
        }
        zout.putNextEntry(new java.util.zip.ZipEntry(e.name))
        zout.write(bytes)
        zout.closeEntry()
    }
    zout.close(); zin.close()
}

// 1. AARs
def aarHandler = new DefaultArtifactHandler('aar')
aarHandler.addedToClasspath = true
aarHandler.extension = 'aar'
aarHandler.language = 'java'
def resDirs = []
def packages = new LinkedHashSet()
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aar/${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) {
        unzip(a.file, dir)
        if (new File(dir, 'res').directory) forAapt(new File(dir, 'res'))
    }
    def jar = new File(dir, 'classes.jar')
    if (!jar.exists()) {
        jar = new File(dir, 'empty.jar')
        if (!jar.exists()) new java.util.zip.ZipOutputStream(new FileOutputStream(jar)).close()
    }
    def res = new File(dir, 'res')
    if (res.directory && res.list().length > 0) {
        resDirs << res
        def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)
        if (pkg.find()) packages << pkg.group(1)
    }
    a.file = jar
    a.artifactHandler = aarHandler
}

// 2. aapt
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appPackage = (manifest.text =~ /package="([^"]+)"/)[0][1]
packages.remove(appPackage)
// the code also reads the app's R under these packages
packages.addAll(['app', 'app.res', 'res', 'com.veldalia.core'])
def rDir = new File(target, 'generated-sources/r')
rDir.deleteDir(); rDir.mkdirs()
def apk = new File(target, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-I', project.properties['android.framework.res'],
           '-J', rDir.path, '-F', apk.path, '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.directory) cmd += ['-A', assets.path]
if (packages) cmd += ['--extra-packages', packages.join(':')]
def proc = cmd.execute()
def err = new StringBuffer()
proc.consumeProcessOutput(new StringBuffer(), err)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)

// the classes of an earlier build go, so that no file left out compiles against its old classes
new File(target, 'classes').deleteDir()

// Robolectric reads this to load the app's manifest, resources and assets
def config = new File(target, 'classes/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=${manifest.path}
android_merged_assets=${assets.path}
android_resource_apk=${apk.path}
android_custom_package=${appPackage}
"""

// 3. the sources that compile
def src = new File(base, 'src/main/java')
def skipped = new HashSet()
new File(base, 'build/not-compiled.tsv').eachLine { line ->
    if (line && !line.startsWith('#')) skipped << line.split('\t')[0]
}
def appSrc = new File(target, 'app-src')
appSrc.deleteDir()
src.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = src.toPath().relativize(f.toPath()).toString()
    if (!skipped.contains(rel)) {
        def out = new File(appSrc, rel)
        out.parentFile.mkdirs()
        java.nio.file.Files.copy(f.toPath(), out.toPath())
    }
}
project.compileSourceRoots.clear()
project.addCompileSourceRoot(appSrc.path)
project.addCompileSourceRoot(rDir.path)
// the stand-ins of stubs/ for what the registry does not serve
def stubs = new File(base, 'stubs')
if (stubs.directory) project.addCompileSourceRoot(stubs.path)
