#!/usr/bin/env python3
"""Android steps for plain Maven (run from the project folder):
unpack AARs into target/classes, fix their res for aapt v1, run aapt -> R.java + resources.ap_."""
import glob, os, re, shutil, subprocess, sys, zipfile

PKG = 'com.brarerio.ringtones.wingtech'
FW = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = 'src/main/AndroidManifest.xml'
AARS, OUT = 'target/aars', 'target/android'


def unpack():
    """Explode each AAR into target/aars/<name>/ and its jars into target/classes."""
    for aar in sorted(glob.glob(AARS + '/*.aar')):
        d = aar[:-4]
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        for jar in glob.glob(d + '/classes.jar') + glob.glob(d + '/libs/*.jar'):
            with zipfile.ZipFile(jar) as z:
                z.extractall('target/classes', [n for n in z.namelist() if not n.endswith('module-info.class')])


def framework_public():
    """'type/name' of every public resource of the framework (API 29)."""
    dump = subprocess.run(['aapt', 'dump', 'resources', FW], capture_output=True, text=True, check=True).stdout
    return {m[1] for m in re.finditer(r'spec resource \w+ android:(\S+): flags=0x(\w+)', dump)
            if int(m[2], 16) & 0x40000000}


def fix_styleable(block, public):
    """Drop repeated attrs, drop format= of android: attrs, stand-in for unknown android: attrs."""
    seen = set()

    def attr(m):
        name = re.search(r'name="([^"]+)"', m[0])[1]
        if name in seen:
            return ''
        seen.add(name)
        if not name.startswith('android:'):
            return m[0]
        if 'attr/' + name[8:] in public:
            return re.sub(r'\s+format="[^"]*"', '', m[0])
        return '<attr name="android_%s" format="string"/>' % name[8:]
    return re.sub(r'<attr\b[^>]*?(/>|>.*?</attr>)', attr, block, flags=re.S)


def fix_values(text, public):
    text = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'\s*<macro\b.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<declare-styleable\b[^>]*[^/]>.*?</declare-styleable>', lambda m: fix_styleable(m[0], public), text, flags=re.S)

    def item(m):  # style items / values naming unknown android: attrs or refs
        n = re.match(r'<item name="android:(\w+)"', m[0])
        return '' if (n and 'attr/' + n[1] not in public) or unknown_ref(m[0], public) else m[0]
    return re.sub(r'\s*<item\b[^>]*?(/>|>.*?</item>)', item, text, flags=re.S)


def unknown_ref(text, public):
    return any((t or 'attr') + '/' + n not in public for t, n in re.findall(r'[@?]android:(?:(\w+)/)?([\w.]+)', text))


def fix_xml(text, public):
    """Layouts, drawables, colors, ...: drop unknown android: attributes, make @id refs define ids."""
    def attr(m):
        return '' if 'attr/' + m[1] not in public or unknown_ref(m[2], public) else m[0]
    text = re.sub(r'\s+android:(\w+)="([^"]*)"', attr, text)
    return text.replace('"@id/', '"@+id/')


def copy_res(src, dst, public, macros):
    for folder in sorted(os.listdir(src)):
        v = re.search(r'-v(\d+)', folder)
        if v and int(v[1]) >= 30:
            continue
        to = os.path.join(dst, re.sub(r'^navigation', 'xml', folder))
        os.makedirs(to, exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, f)
            if not f.endswith('.xml'):
                shutil.copy(path, to)
                continue
            with open(path, encoding='utf-8') as fh:
                text = fh.read().replace('@navigation/', '@xml/')
            text = re.sub(r'@macro/(\w+)', lambda m: macros[m[1]], text)
            text = fix_values(text, public) if folder.startswith('values') else fix_xml(text, public)
            with open(os.path.join(to, f), 'w', encoding='utf-8') as fh:
                fh.write(text)


def collect_macros(res_dirs):
    macros = {}
    for d in res_dirs:
        for f in glob.glob(d + '/values*/*.xml'):
            with open(f, encoding='utf-8') as fh:
                macros.update(re.findall(r'<macro name="(\w+)">([^<]*)</macro>', fh.read()))
    for k, v in macros.items():  # macros may name macros
        while v.startswith('@macro/'):
            v = macros[v[7:]]
        macros[k] = v
    return macros


def aapt():
    public = framework_public()
    shutil.rmtree(OUT, ignore_errors=True)
    libs = [d for d in sorted(glob.glob(AARS + '/*/')) if glob.glob(d + 'res/*/*')]
    macros = collect_macros([d + 'res' for d in libs])
    res_args, packages = [], []
    for name, src in [('app', 'src/main/res')] + [(os.path.basename(d[:-1]), d + 'res') for d in libs]:
        if os.path.isdir(src):
            copy_res(src, os.path.join(OUT, 'res', name), public, macros)
            res_args += ['-S', os.path.join(OUT, 'res', name)]
    for d in sorted(glob.glob(AARS + '/*/')):
        if os.path.getsize(d + 'R.txt') if os.path.exists(d + 'R.txt') else 0:
            with open(d + 'AndroidManifest.xml', encoding='utf-8') as fh:
                p = re.search(r'package="([^"]+)"', fh.read())[1]
            if p != PKG and p not in packages:
                packages.append(p)
    os.makedirs(OUT + '/gen')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '-M', MANIFEST,
           *res_args, '-I', FW, '--extra-packages', ':'.join(packages),
           '-J', OUT + '/gen', '-F', OUT + '/resources.ap_']
    if subprocess.run(cmd).returncode:
        sys.exit('aapt failed')
    shutil.copy(MANIFEST, OUT + '/AndroidManifest.xml')
    add_navigation_alias()


def add_navigation_alias():
    """aapt v1 has no navigation type: app graphs live in R.xml; add R.navigation.<graph> aliases."""
    graphs = sorted(f[:-4] for f in os.listdir('src/main/res/navigation')) if os.path.isdir('src/main/res/navigation') else []
    r = os.path.join(OUT, 'gen', *PKG.split('.'), 'R.java')
    with open(r, encoding='utf-8') as fh:
        text = fh.read().rstrip()
    alias = ''.join('        public static final int %s = R.xml.%s;\n' % (g, g) for g in graphs)
    text = text[:-1] + '    public static final class navigation {\n' + alias + '    }\n}\n'
    with open(r, 'w', encoding='utf-8') as fh:
        fh.write(text)


if __name__ == '__main__':
    unpack()
    aapt()
