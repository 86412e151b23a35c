// Build step run by gmavenplus before compiling: puts the AARs' classes on the class path,
// copies the sources that are not on left-out.txt, makes R with Debian's aapt and the
// view-binding classes from the layouts, as the Android build would.
import java.nio.file.*
import java.util.zip.*
import groovy.xml.XmlSlurper

def base = project.basedir
def build = new File(project.build.directory)
def classes = new File(project.build.outputDirectory)
def testClasses = new File(project.build.testOutputDirectory)
def javaDir = new File(base, 'src/main/java')
def resDir = new File(base, 'src/main/res')
def gen = new File(build, 'generated-sources')

// 1. AAR classes (classes.jar and libs/*.jar) into the output folders
def unzipJar = { InputStream jarIn, File dest ->
    def zin = new ZipInputStream(jarIn)
    def e
    while ((e = zin.nextEntry) != null) {
        if (e.directory || !e.name.endsWith('.class') && !e.name.startsWith('META-INF/') ) continue
        if (e.name.startsWith('META-INF/') && !(e.name.endsWith('.kotlin_module') || e.name.contains('services/'))) continue
        // a class that stubs/lib replaces (README, "Stand-ins") stays out, so the stand-in is the one on the class path
        if (e.name.endsWith('.class') && ['.java', '.kt'].any { new File(base, 'stubs/lib/' + e.name.replaceAll(/(\$.*)?\.class$/, '') + it).exists() }) continue
        def f = new File(dest, e.name)
        f.parentFile.mkdirs()
        f.withOutputStream { it << zin }
    }
}
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dest = a.scope == 'test' ? testClasses : classes
    def stamp = new File(build, "aar-stamps/${a.groupId}_${a.artifactId}_${a.version}_${a.scope}")
    if (stamp.exists()) return
    def zf = new ZipFile(a.file)
    zf.entries().findAll { it.name == 'classes.jar' || (it.name.startsWith('libs/') && it.name.endsWith('.jar')) }.each {
        unzipJar(zf.getInputStream(it), dest)
    }
    zf.close()
    stamp.parentFile.mkdirs(); stamp.text = ''
}

// 2. the sources that compile: every file under src/main/java not on left-out.txt
def leftOut = new File(base, 'left-out.txt').readLines().collect { it.trim() }.findAll { it && !it.startsWith('#') } as Set
def extra = project.properties['extra.in'] ?: System.getProperty('extra.in')
if (extra) leftOut.removeAll(new File(extra).readLines().collect { it.trim() })
def allIn = (System.getProperty('all.in') ?: project.properties['all.in']) == 'true'
def srcIn = new File(build, 'src-in')
srcIn.deleteDir()
def kept = []
javaDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = 'src/main/java/' + javaDir.toPath().relativize(f.toPath()).toString()
    if (!allIn && leftOut.contains(rel)) return
    if (!(f.name.endsWith('.kt') || f.name.endsWith('.java'))) return
    def to = new File(srcIn, rel.substring('src/main/java/'.length()))
    to.parentFile.mkdirs()
    Files.copy(f.toPath(), to.toPath())
    kept << f
}
// the DI graph's copy leaves out what names the classes on left-out.txt (build-tools/di_filter.py)
if (!allIn) {
    def lo = File.createTempFile('left-out', '.txt'); lo.text = leftOut.join('\n') + '\n'
    def df = ['python3', new File(base, 'build-tools/di_filter.py').path, javaDir.path, srcIn.path, lo.path].execute()
    def dfOut = new StringBuilder(); df.consumeProcessOutput(dfOut, dfOut)
    if (df.waitFor() != 0) throw new RuntimeException("di_filter failed:\n" + dfOut)
    log.info(dfOut.toString().trim()); lo.delete()
}

// 3. the libraries' resources, made readable for Debian's aapt (API 29 framework): <id>/<macro> tags and
// percent dimens rewritten, qualifiers newer than v29 and framework attributes it lacks dropped
def fw = '/usr/share/android-framework-res/framework-res.apk'
def aarRes = new File(build, 'aar-res')
def libPackages = [] as TreeSet
def libResDirs = []
def aars = project.artifacts.findAll { it.type == 'aar' && it.scope != 'test' }
def fwAttrs = [] as Set
def dump = ['aapt', 'dump', 'resources', fw].execute()
def dumpOut = new StringBuilder(); dump.consumeProcessOutput(dumpOut, new StringBuilder()); dump.waitFor()
(dumpOut =~ /android:attr\/(\w+)/).each { fwAttrs << it[1] }
if (!new File(aarRes, '.done').exists()) {
    aarRes.deleteDir()
    def entries = [:]
    aars.each { a ->
        def zf = new ZipFile(a.file)
        zf.entries().findAll { !it.directory && (it.name.startsWith('res/') || it.name == 'AndroidManifest.xml') }.each { e ->
            entries[[a.artifactId, e.name]] = zf.getInputStream(e).bytes
        }
        zf.close()
    }
    def macros = [:], fractions = [] as Set
    entries.each { k, bytes ->
        if (k[1].startsWith('res/values') && k[1].endsWith('.xml')) {
            def t = new String(bytes, 'UTF-8')
            (t =~ /<dimen name="([^"]+)">[\d.]+%<\/dimen>/).each { fractions << it[1] }
            (t =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { macros[it[1]] = it[2].trim() }
        }
    }
    entries.each { k, bytes ->
        def (lib, name) = k
        def out = new File(aarRes, "$lib/$name")
        if (name == 'AndroidManifest.xml') { out.parentFile.mkdirs(); out.bytes = bytes; return }
        def dir = name.split('/')[1]
        def v = (dir =~ /-v(\d+)(?:$|-)/)
        if (v.find() && (v.group(1) as int) > 29) return
        out.parentFile.mkdirs()
        if (!name.endsWith('.xml')) { out.bytes = bytes; return }
        def t = new String(bytes, 'UTF-8')
        t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
        t = t.replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
        t = t.replaceAll(/<macro name="[^"]+">[^<]*<\/macro>/, '')
        t = t.replaceAll(/@macro\/([\w.]+)/) { all, m -> macros[m] ?: all }
        t = t.replaceAll(/<dimen name="([^"]+)">([\d.]+%)<\/dimen>/, '<item name="$1" type="fraction">$2</item>')
        t = t.replaceAll(/<attr ([^>]*name="android:[^"]+"[^>]*)>/) { all, body -> '<attr ' + body.replaceAll(/\s*format="[^"]*"/, '') + '>' }
        t = t.replaceAll(/<attr\s+name=/, '<attr name=')
        t = t.replaceAll(/@dimen\/([\w.]+)/) { all, m -> m in fractions ? "@fraction/$m" : all }
        t = t.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, m -> m in fwAttrs ? all : '' }
        t = t.replaceAll(/<attr name="android:(\w+)"[^>]*\/>/) { all, m -> m in fwAttrs ? all : '' }
        t = t.replaceAll(/<item name="android:(\w+)"[^>]*>[^<]*<\/item>/) { all, m -> m in fwAttrs ? all : '' }
        t = t.replaceAll(/(?s)<declare-styleable[^>]*>.*?<\/declare-styleable>/) { String block ->
            def seen = [] as Set
            block.split('\n').findAll { line ->
                def a = (line =~ /<attr name="(android:[^"]+)"\s*\/>/)
                !(a.find() && !seen.add(a.group(1)))
            }.join('\n')
        }
        if (dir.startsWith('layout')) t = t.replace('"@id/', '"@+id/')
        out.text = t
    }
    new File(aarRes, '.done').text = ''
}
aarRes.eachDir { lib ->
    def m = new File(lib, 'AndroidManifest.xml')
    if (m.exists()) { def p = (m.text =~ /package="([\w.]+)"/); if (p.find()) libPackages << p.group(1) }
    if (new File(lib, 'res').exists()) libResDirs << new File(lib, 'res')
}

// the libraries' assets (libphonenumber's metadata, ...) and the app's own go into the linked APK, as the Android build packs them
def assetsIn = new File(build, 'assets-in')
if (!new File(assetsIn, '.done').exists()) {
    assetsIn.deleteDir(); assetsIn.mkdirs()
    aars.each { a ->
        def zf = new ZipFile(a.file)
        zf.entries().findAll { !it.directory && it.name.startsWith('assets/') }.each { e ->
            def out = new File(assetsIn, e.name.substring('assets/'.length()))
            out.parentFile.mkdirs(); out.bytes = zf.getInputStream(e).bytes
        }
        zf.close()
    }
    new File(assetsIn, '.done').text = ''
}
def appAssets = new File(base, 'src/main/assets')
if (appAssets.exists()) appAssets.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def to = new File(assetsIn, appAssets.toPath().relativize(f.toPath()).toString()); to.parentFile.mkdirs(); to.bytes = f.bytes
}

// 4. R for the app package, every package the code reads R from and every library package
def rPackages = [] as TreeSet
def bindingPackages = [] as TreeSet
kept.each { f ->
    def text = f.text
    (text =~ /(?m)^import\s+([\w.]+)\.R(?:\s+as\s+\w+)?\s*$/).each { rPackages << it[1] }
    (text =~ /(?<![\w.])((?:[a-z]\w*\.)*[a-z]\w*)\.R\.(?:string|id|layout|drawable|color|anim|dimen|font|menu|style|attr|styleable|plurals|integer|array|raw|xml|bool)\./).each { rPackages << it[1] }
    (text =~ /(?m)^import\s+([\w.]+)\.\w+Binding\s*$/).each { if (it[1] =~ /(?i)binding/) bindingPackages << it[1] }
    def pkg = (text =~ /(?m)^package\s+([\w.]+)/)
    if (pkg.find() && (text =~ /(?<![\w.])R\.(string|id|layout|drawable|color|anim|dimen|font|menu|style|attr|styleable|plurals|integer|navigation|array|raw|xml|bool|mipmap|animator)\./).find()
            && !(text =~ /(?m)^import\s+[\w.]+\.R(?:\s+as\s+\w+)?\s*$/).find()) rPackages << pkg.group(1)
}
rPackages.addAll(libPackages)
rPackages.remove('app'); rPackages.remove('android')
rPackages.removeAll { it.split('\\.').any { seg -> seg in ['this', 'super', 'it', 'java', 'kotlin'] } }
def rOut = new File(gen, 'r'); rOut.deleteDir(); rOut.mkdirs()
// aapt v1 has no navigation type: the graphs go in as xml resources (@navigation/ read as @xml/) and R.navigation names their ids
def navNames = (new File(resDir, 'navigation').listFiles()?.findAll { it.name.endsWith('.xml') } ?: []).collect { it.name - '.xml' }
def resIn = resDir
if (navNames) {
    resIn = new File(build, 'res-in'); resIn.deleteDir()
    resDir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def rel = resDir.toPath().relativize(f.toPath()).toString().replaceFirst(/^navigation\//, 'xml/')
        def to = new File(resIn, rel); to.parentFile.mkdirs()
        if (f.name.endsWith('.xml')) to.text = f.text.replace('"@navigation/', '"@xml/').replace('"@id/', rel.startsWith('xml/') && f.parentFile.name == 'navigation' ? '"@+id/' : '"@id/')
        else to.bytes = f.bytes
    }
}
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-S', resIn.path] + libResDirs.collectMany { ['-S', it.path] } + ['-I', fw,
           '-A', assetsIn.path, '-J', rOut.path, '--custom-package', 'app', '-F', new File(build, 'resources.apk').path]
if (rPackages) cmd += ['--extra-packages', rPackages.join(':')]
def proc = cmd.execute()
def err = new StringBuilder(); proc.consumeProcessOutput(err, err)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)
if (navNames) rOut.eachFileRecurse { f ->
    if (f.name != 'R.java') return
    def ids = navNames.collect { n -> def m = (f.text =~ /(?s)class xml \{.*?public static final int ${n}=(0x[0-9a-f]+);/); m.find() ? "        public static final int ${n}=${m.group(1)};\n" : '' }.join('')
    if (ids) f.text = f.text.replaceFirst(/\}\s*$/, "    public static final class navigation {\n${ids}    }\n}\n")
}
// the framework attributes newer than Debian's framework that the libraries' styleables hold (android:lStar, …) go
// back into R.styleable with their SDK 35 ids, so the library code that reads them finds its index
def newer = [:]
aars.each { a ->
    def zf = new ZipFile(a.file)
    zf.entries().findAll { it.name.startsWith('res/values') && it.name.endsWith('.xml') }.each { e ->
        (zf.getInputStream(e).getText('UTF-8') =~ /(?s)<declare-styleable name="([^"]+)"[^>]*>(.*?)<\/declare-styleable>/).each { m ->
            (m[2] =~ /<attr name="android:(\w+)"/).each { x -> if (!(x[1] in fwAttrs)) newer.get(m[1].replace('.', '_'), [] as Set) << x[1] }
        }
    }
    zf.close()
}
def sdkJar = project.artifacts.find { it.artifactId == 'android-all' }?.file
if (newer && sdkJar) {
    def attrClass = new URLClassLoader([sdkJar.toURI().toURL()] as URL[], (ClassLoader) null).loadClass('android.R$attr')
    def sdkIds = [:]
    newer.values().flatten().unique().each { n -> try { sdkIds[n] = attrClass.getField(n).getInt(null) } catch (NoSuchFieldException e) { } }
    rOut.eachFileRecurse { f ->
        if (f.name != 'R.java') return
        def lines = f.readLines(), out = [], remap = null, styleable = null
        for (int i = 0; i < lines.size(); i++) {
            def line = lines[i]
            def arr = (line =~ /^(\s*)public static final int\[\] (\w+) = \{\s*$/)
            if (arr.find()) {
                styleable = arr.group(2); remap = null
                def add = (newer[styleable] ?: []).findAll { sdkIds[it] != null }
                if (add) {
                    def body = []
                    while (!lines[i + 1].trim().startsWith('}')) body << lines[++i]
                    def old = body.join(' ').split(/[,\s]+/).findAll { it }.collect { Long.decode(it).intValue() }
                    def all = (old + add.collect { sdkIds[it] }).unique().sort()
                    remap = [:]; old.eachWithIndex { v, k -> remap[k] = all.indexOf(v) }
                    out << line << (arr.group(1) + '    ' + all.collect { String.format('0x%08x', it) }.join(', ')) << lines[++i]
                    add.each { n -> out << "${arr.group(1)}public static final int ${styleable}_android_${n} = ${all.indexOf(sdkIds[n])};".toString() }
                    continue
                }
            }
            def c = (line =~ /^(\s*public static final int )(\w+) = (\d+);$/)
            if (remap != null && c.find() && c.group(2).startsWith(styleable + '_') && remap.containsKey(c.group(3) as int)) line = c.group(1) + c.group(2) + ' = ' + remap[c.group(3) as int] + ';'
            out << line
        }
        f.text = out.join('\n') + '\n'
    }
}

// 5. view-binding classes from the layouts, in each package the code imports them from
def camel = { String s, boolean upper -> def p = s.split('_').findAll { it }.collect { it.capitalize() }.join(''); upper ? p : p.uncapitalize() }
// classes declared by the sources in the build, so a layout's own view class that is left out binds as a plain View
def declared = [] as Set
def stubFiles = []
if (new File(base, 'stubs/lib').exists()) new File(base, 'stubs/lib').eachFileRecurse(groovy.io.FileType.FILES) { if (it.name.endsWith('.kt') || it.name.endsWith('.java')) stubFiles << it }
(kept + stubFiles).each { f ->
    def text = f.text
    def pkg = (text =~ /(?m)^package\s+([\w.]+)/)
    def p = pkg.find() ? pkg.group(1) + '.' : ''
    (text =~ /(?m)^(?:[\w ]*\s)?(?:class|interface)\s+(\w+)/).each { declared << p + it[1] }
}
def widgetClass = { String tag ->
    if (tag.contains('.')) return (tag.startsWith('android') || declared.contains(tag)
            || new File(classes, tag.replace('.', '/') + '.class').exists()) ? tag : 'android.view.View'
    if (tag in ['View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView']) return "android.view.$tag"
    if (tag == 'WebView') return 'android.webkit.WebView'
    return "android.widget.$tag"
}
def bOut = new File(gen, 'bindings'); bOut.deleteDir()
def layouts = new File(resDir, 'layout').listFiles()?.findAll { it.name.endsWith('.xml') } ?: []
bindingPackages.each { bp ->
    layouts.each { lf ->
        def name = lf.name - '.xml'
        def cls = camel(name, true) + 'Binding'
        def xml = new XmlSlurper(false, true).parse(lf)
        def isMerge = xml.name() == 'merge'
        def rootType = isMerge ? 'android.view.View' : (xml.name() == 'include' ? 'android.view.View' : widgetClass(xml.name()))
        def fields = []
        xml.'**'.each { n ->
            def id = n.attributes().find { k, v -> k.endsWith('id') && (k == 'android:id' || k == 'id') }?.value
            if (id == null) id = n.@'android:id'.text() ?: null
            if (!id || !(id.startsWith('@+id/') || id.startsWith('@id/'))) return
            def idName = id.substring(id.indexOf('/') + 1)
            def tag = n.name()
            def type
            if (tag == 'include') type = camel((n.@layout.text() - '@layout/'), true) + 'Binding'
            else if (tag == 'view') type = n.@'class'.text() ?: 'android.view.View'
            else if (tag == 'fragment' || tag == 'merge') type = 'android.view.View'
            else type = widgetClass(tag)
            fields << [field: camel(idName, false), id: idName, type: type, include: tag == 'include', isRoot: n.is(xml)]
        }
        fields = fields.unique { it.field }
        def sb = new StringBuilder()
        sb << "// Generated from res/layout/${lf.name} by build-tools/prepare.groovy, as Android's view binding does.\n"
        sb << "package $bp;\n\nimport android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\nimport androidx.viewbinding.ViewBinding;\nimport app.R;\n\n"
        sb << "public final class $cls implements ViewBinding {\n  private final $rootType rootView;\n"
        fields.each { sb << "  public final ${it.type} ${it.field};\n" }
        sb << "\n  private $cls($rootType rootView${fields.collect { ", ${it.type} ${it.field}" }.join('')}) {\n    this.rootView = rootView;\n"
        fields.each { sb << "    this.${it.field} = ${it.field};\n" }
        sb << "  }\n\n  @Override\n  public $rootType getRoot() {\n    return rootView;\n  }\n\n"
        if (isMerge) {
            sb << "  public static $cls inflate(LayoutInflater inflater, ViewGroup parent) {\n    inflater.inflate(R.layout.$name, parent);\n    return bind(parent);\n  }\n\n"
        } else {
            sb << "  public static $cls inflate(LayoutInflater inflater) {\n    return inflate(inflater, null, false);\n  }\n\n"
            sb << "  public static $cls inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {\n"
            sb << "    View root = inflater.inflate(R.layout.$name, parent, false);\n    if (attachToParent) parent.addView(root);\n    return bind(root);\n  }\n\n"
        }
        sb << "  public static $cls bind(View rootView) {\n"
        fields.each { f ->
            if (f.isRoot) sb << "    ${f.type} ${f.field} = (${f.type}) rootView;\n"
            else if (f.include) sb << "    ${f.type} ${f.field} = ${f.type}.bind(rootView.findViewById(R.id.${f.id}));\n"
            else sb << "    ${f.type} ${f.field} = rootView.findViewById(R.id.${f.id});\n"
        }
        sb << "    return new $cls(($rootType) rootView${fields.collect { ", ${it.field}" }.join('')});\n  }\n}\n"
        def out = new File(bOut, bp.replace('.', '/') + "/${cls}.java")
        out.parentFile.mkdirs(); out.text = sb.toString()
    }
}

// Robolectric reads the linked resources and the manifest through this file on the test class path
def cfg = new File(testClasses, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_resource_apk=${new File(build, 'resources.apk').absolutePath}\n" +
        "android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').absolutePath}\n" +
        "android_custom_package=app\n"

project.addCompileSourceRoot(srcIn.path)
// stand-ins for outside code that no registry serves (README, "Stand-ins")
if (new File(base, 'stubs/lib').exists()) project.addCompileSourceRoot(new File(base, 'stubs/lib').path)
project.addCompileSourceRoot(rOut.path)
project.addCompileSourceRoot(bOut.path)
log.info("prepare: ${kept.size()} source files, R in ${rPackages.size() + 1} packages, ${layouts.size()} layouts x ${bindingPackages.size()} binding packages")
