// Android steps of the Maven build (run by gmavenplus in generate-sources):
// 1. unpacks every resolved AAR under target/aar and puts its classes.jar and libs/*.jar on the
//    compile and test class paths;
// 2. copies each AAR's res under target/aar-res with the changes aapt 1 needs;
// 3. runs aapt 1 over src/main/res, the manifest, the assets and the libraries' res: R for the
//    manifest package, R for the project's and the libraries' packages, and target/tiempo.ap_;
// 4. compiles the R classes once into target/r-classes (on the class paths too);
// 5. writes the properties that tell Robolectric where the manifest and resources are.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import javax.tools.ToolProvider
import java.util.zip.ZipFile

final int FIXES_VERSION = 3
File base = project.basedir
File target = new File(project.build.directory)
File frameworkRes = new File('/usr/share/android-framework-res/framework-res.apk')
String appPackage = 'valdevio.tiempo'
List<String> projectPackages = ['aplicacion', 'aplicacion.tiempo', 'app', 'app.ui.binding', 'app.feedback',
        'app.news', 'utiles', 'airquality', 'alertas', 'config', 'eventos', 'last', 'notificaciones',
        'prediccion', 'temas', 'widgets', 'com.obvavia.cmp', 'com.obvavia.cmp.api',
        'com.dailymotion.player.android.sdk']

def unzip = { File zip, File dir ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            File out = new File(dir, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> z.getInputStream(e).withCloseable { os << it } }
        }
    }
}

def handler = new DefaultArtifactHandler('jar')
handler.addedToClasspath = true
Set artifacts = new LinkedHashSet(project.artifacts)
List libs = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File dir = new File(target, "aar/${a.groupId}-${a.artifactId}")
    File stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.text != a.version) {
        dir.deleteDir(); dir.mkdirs()
        unzip(a.file, dir)
        stamp.text = a.version
    }
    List jars = []
    if (new File(dir, 'classes.jar').exists()) jars << new File(dir, 'classes.jar')
    File libDir = new File(dir, 'libs')
    if (libDir.directory) libDir.eachFileMatch(~/.*\.jar/) { jars << it }
    jars.eachWithIndex { File j, int i ->
        def art = new DefaultArtifact(a.groupId, a.artifactId, a.version, a.scope, 'jar',
                i == 0 ? 'aar-classes' : "aar-lib$i", handler)
        art.file = j
        artifacts << art
    }
    File manifest = new File(dir, 'AndroidManifest.xml')
    String pkg = manifest.exists() ? (manifest.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null } : null
    File rTxt = new File(dir, 'R.txt')
    if (a.scope != 'test' && pkg) libs << [name: "${a.groupId}-${a.artifactId}", dir: dir, pkg: pkg, rTxt: rTxt]
}

// ---- 2. library resources as aapt 1 takes them
File resOut = new File(target, 'aar-res')
def libsWithRes = libs.findAll { new File(it.dir, 'res').directory }
Map<String, String> macros = [:]
libsWithRes.each { lib ->
    new File(lib.dir, 'res').eachDirMatch(~/values.*/) { d ->
        d.eachFileMatch(~/.*\.xml/) { f ->
            (f.text =~ /(?s)<macro name="([^"]+)">(.*?)<\/macro>/).each { m -> macros[m[1]] = m[2].trim() }
        }
    }
}
def highApi = ~/.*-v(\d+)(-.*)?$/
File resStamp = new File(resOut, '.fixed')
String resKey = "$FIXES_VERSION " + libsWithRes.collect { it.name + ':' + new File(it.dir, '.unpacked').text }.join(' ')
if (!resStamp.exists() || resStamp.text != resKey) {
    resOut.deleteDir()
    // attrs that some library defines (with a format or values): a bare top-level <attr> of the same name is dropped
    Set<String> definedSomewhere = [] as Set
    libsWithRes.each { lib ->
        new File(lib.dir, 'res').eachDirMatch(~/values.*/) { d -> d.eachFileMatch(~/.*\.xml/) { f ->
            (f.text =~ /(?s)<attr ([^>]*?)(\/>|>(.*?)<\/attr>)/).each { m ->
                def n = (m[1] =~ /name="([^":]+)"/)
                if (n.find() && (m[1].contains('format=') || (m[3] && m[3].trim()))) definedSomewhere << n.group(1)
            }
        } }
    }
    Set<String> definedAttrs = [] as Set
    def fixAttrs = { String text, boolean topLevel ->
        text.replaceAll(/(?s)<attr ([^>]*?)(\/>|>(.*?)<\/attr>)/) { all, attrs, end, body ->
            String n = (attrs =~ /name="([^"]+)"/).with { it.find() ? it.group(1) : null }
            if (!n || n.contains(':')) return all
            boolean defines = attrs.contains('format=') || (body && body.trim())
            if (!defines) return (topLevel && definedSomewhere.contains(n)) ? '' : all
            // an attr that an earlier library defines becomes a reference to it
            if (definedAttrs.contains(n)) return topLevel ? '' : "<attr name=\"$n\"/>"
            definedAttrs << n
            return all
        }
    }
    libsWithRes.each { lib ->
        File out = new File(resOut, lib.name); out.mkdirs()
        new File(lib.dir, 'res').eachDir { d ->
            def m = highApi.matcher(d.name)
            if (m.matches() && (m.group(1) as int) >= 30) return
            File od = new File(out, d.name); od.mkdirs()
            d.eachFile { f ->
                File of = new File(od, f.name)
                if (!f.name.endsWith('.xml')) { of.bytes = f.bytes; return }
                String t = f.getText('UTF-8')
                t = t.replaceAll(/(?s)<macro name="[^"]+">.*?<\/macro>/, '')
                t = t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros[n] ?: all }
                t = t.replaceAll(/\s+android:lStar="[^"]*"/, '')
                if (d.name.startsWith('values')) {
                    t = t.replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
                    t = t.replaceAll(/<attr name="android:lStar"\s*\/>/, '<attr name="android_lStar" format="float"/>')
                    t = t.replaceAll(/<attr format="[^"]*" (name="android:translation[XYZ]")/, '<attr $1')
                    t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                    StringBuilder sb = new StringBuilder()
                    int pos = 0
                    def blocks = t =~ /(?s)<declare-styleable.*?<\/declare-styleable>/
                    while (blocks.find()) {
                        sb << fixAttrs(t.substring(pos, blocks.start()), true) << fixAttrs(blocks.group(), false)
                        pos = blocks.end()
                    }
                    sb << fixAttrs(t.substring(pos), true)
                    t = sb.toString()
                } else {
                    t = t.replaceAll(/"@id\//, '"@+id/')
                }
                of.setText(t, 'UTF-8')
            }
        }
    }
    resStamp.text = resKey
}

// ---- 3. aapt
File manifest = new File(base, 'src/main/AndroidManifest.xml')
File res = new File(base, 'src/main/res')
File assets = new File(base, 'src/main/assets')
File apk = new File(target, 'tiempo.ap_')
File rSrc = new File(target, 'generated-sources/r')
File rClasses = new File(target, 'r-classes')
long newest = [manifest, new File(base, 'build/android.groovy'), new File(base, 'pom.xml')]*.lastModified().max()
[res, assets].findAll { it.directory }.each { d -> d.eachFileRecurse { newest = Math.max(newest, it.lastModified()) } }
// the names the project's code reads from R: its own packages' R classes hold these
Map<String, Set<String>> used = new TreeMap().withDefault { new TreeSet() }
new File(base, 'src/main/java').eachFileRecurse { f ->
    if (f.name.endsWith('.java') || f.name.endsWith('.kt'))
        (f.text =~ /(?U)\bR\.(\w+)\.(\w+)/).each { used[it[1]] << it[2] }
}
File aaptOut = new File(target, 'generated-sources/aapt')
File usedFile = new File(target, 'r-used.txt')
String usedText = used.collect { k, v -> "$k: ${v.join(' ')}" }.join('\n')
File rStamp = new File(rClasses, '.built')
boolean runAapt = !rStamp.exists() || rStamp.lastModified() < newest || !apk.exists()
if (runAapt) {
    aaptOut.deleteDir(); aaptOut.mkdirs()
    List cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
                '-M', manifest.path, '-I', frameworkRes.path, '-J', aaptOut.path, '-F', apk.path]
    if (res.directory) cmd += ['-S', res.path]
    libsWithRes.each { cmd += ['-S', new File(resOut, it.name).path] }
    if (assets.directory) cmd += ['-A', assets.path]
    log.info("aapt over ${libsWithRes.size()} libraries")
    def proc = cmd.execute()
    def err = new StringBuilder()
    proc.consumeProcessOutput(err, err)
    if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n$err")
}
if (runAapt || !usedFile.exists() || usedFile.text != usedText) {
    // R of the manifest package, as aapt wrote it
    File appR = new File(aaptOut, appPackage.replace('.', '/') + '/R.java')
    String appRText = appR.text
    Map<String, Map<String, String>> values = [:].withDefault { [:] }
    String type = null
    appRText.eachLine { line ->
        def c = line =~ /public static final class (\w+) \{/
        if (c.find()) { type = c.group(1); return }
        def f = line =~ /(?U)public static final (int(?:\[\])?) (\w+)\s*=/
        if (type && f.find()) values[type][f.group(2)] = f.group(1)
    }
    rSrc.deleteDir()
    def writeR = { String pkg, Map<String, Collection<String>> names ->
        File f = new File(rSrc, pkg.replace('.', '/') + '/R.java')
        f.parentFile.mkdirs()
        f.withWriter('UTF-8') { w ->
            w << "package $pkg;\n\npublic final class R {\n"
            names.each { t, ns ->
                if (!values.containsKey(t)) return
                w << "    public static final class $t {\n"
                ns.unique().each { n ->
                    String kind = values[t][n]
                    if (kind) w << "        public static final $kind $n = ${appPackage}.R.${t}.${n};\n"
                }
                w << "    }\n"
            }
            w << "}\n"
        }
    }
    new File(rSrc, appPackage.replace('.', '/')).mkdirs()
    new File(rSrc, appPackage.replace('.', '/') + '/R.java').text = appRText
    projectPackages.findAll { it != appPackage }.each { writeR(it, used) }
    // each library's package: the names in its R.txt
    Set done = [appPackage] as Set
    done.addAll(projectPackages)
    libs.each { lib ->
        if (!lib.rTxt.exists() || !done.add(lib.pkg)) return
        Map<String, List<String>> names = [:].withDefault { [] }
        lib.rTxt.eachLine { l ->
            def p = l.split(' ')
            if (p.length >= 3) names[p[1]] << p[2]
        }
        writeR(lib.pkg, names)
    }
    rClasses.deleteDir(); rClasses.mkdirs()
    List<File> sources = []
    rSrc.eachFileRecurse { if (it.name.endsWith('.java')) sources << it }
    def javac = ToolProvider.systemJavaCompiler
    def fm = javac.getStandardFileManager(null, null, null)
    boolean ok = javac.getTask(null, fm, null, ['-d', rClasses.path, '-nowarn', '-encoding', 'UTF-8', '--release', '17'], null,
            fm.getJavaFileObjectsFromFiles(sources)).call()
    fm.close()
    if (!ok) throw new RuntimeException('javac failed on the R classes')
    rStamp.text = 'built'
    // ids are constants inlined into the compiled classes: new ids mean compiling everything again
    ['classes', 'test-classes', 'kotlin-ic'].each { new File(target, it).deleteDir() }
    usedFile.text = usedText
}
def rArt = new DefaultArtifact('valdevio', 'tiempo-r', '1.0', 'compile', 'jar', 'r', handler)
rArt.file = rClasses
artifacts << rArt
project.setResolvedArtifacts(artifacts)

// ---- 5. Robolectric: where the manifest and the resources are
File cfg = new File(target, 'test-classes/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.absolutePath}\nandroid_resource_apk=${apk.absolutePath}\nandroid_custom_package=${appPackage}\n"
