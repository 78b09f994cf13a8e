// Runs in generate-sources (gmavenplus). Maven puts no AAR on a class path, and aapt needs the
// AARs' resources: this unpacks each AAR of the resolved dependencies, points its artifact at the
// AAR's classes.jar so that kotlinc, javac and surefire see its classes, then runs Debian's aapt to
// make R.java (for fema.moviesfad and each AAR's package) and the resource package that
// Robolectric loads through com/android/tools/test_config.properties.
import groovy.ant.AntBuilder
import groovy.xml.XmlSlurper
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def aarDir = new File(target, 'aars')
def ant = new AntBuilder()
ant.project.buildListeners.each { it.messageOutputLevel = 1 }
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
def resDirs = []
def packages = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarDir, "${a.groupId}_${a.artifactId}-${a.version}")
    if (!dir.exists()) {
        ant.unzip(src: a.file, dest: dir)
    }
    def classes = new File(dir, 'classes.jar')
    if (classes.exists()) {
        a.file = classes
        a.artifactHandler = jarHandler
    }
    def res = new File(dir, 'res')
    if (res.exists() && res.list().length > 0) {
        resDirs << res
    }
    def manifest = new File(dir, 'AndroidManifest.xml')
    if (manifest.exists()) {
        packages << new XmlSlurper().parse(manifest).@package.toString()
    }
}

def base = project.basedir
def rDir = new File(target, 'generated-sources/r')
rDir.mkdirs()
def apk = new File(target, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', project.properties['framework.res'],
           '-J', rDir.path, '-F', apk.path,
           '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.exists()) {
    cmd += ['-A', assets.path]
}
cmd += ['--extra-packages', packages.unique().join(':')]
def proc = cmd.execute()
def out = new StringBuffer()
proc.consumeProcessErrorStream(out)
proc.consumeProcessOutputStream(out)
if (proc.waitFor() != 0) {
    throw new IllegalStateException("aapt failed:\n" + out)
}

def config = new File(target, 'generated-test-resources/com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_resource_apk=${apk.path}
android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}
android_custom_package=fema.moviesfad
"""
