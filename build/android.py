#!/usr/bin/env python3
"""The Android part of the Maven build (run by exec-maven-plugin in generate-sources, from the project's root).

1. Unpacks each AAR that maven-dependency-plugin copied to target/aar: its classes go to target/classes,
   its res/ to target/aar-res/<name>, rewritten where Debian's aapt (API 29) can't read it.
2. Runs aapt on src/main/res and the AARs' res: R classes of the app, of the AARs and of the app's library
   packages that have no R.java of their own are made in target/generated-sources/r and compiled to
   target/classes (apart from the app's sources, whose exclude list must not reach them); the resource APK
   goes to target/.
3. Writes the config from which Robolectric takes the manifest, that APK and the R package.
"""
import glob, io, os, re, shutil, subprocess, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = 'src/main/AndroidManifest.xml'
# Library packages of the app whose R aapt makes (the others keep the R.java of the first commit).
APP_PACKAGES = ['brirora.lib.splash', 'brirora.lib.notificaciones', 'brirora.lib.showcase',
                'brirora.lib.selectorinstrumento']
API = 29


def rewrite(text, layout):
    """What aapt of API 29 refuses in newer AARs, said in a form that it takes."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', '<attr name="android_lStar" format="float"/>', text)
    text = re.sub(r'\s(android|app):lStar="[^"]*"', '', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+)%</dimen>', r'<item name="\1" type="fraction">\2%</item>', text)
    if layout:
        text = re.sub(r'"@id/', '"@+id/', text)
    return text


def fix_references(res):
    """material's <macro>s (aapt of API 29 has none): their uses get the value, the definitions go.
    A percent dimen made a fraction (rewrite) is named as a fraction where it is used."""
    files = glob.glob(os.path.join(res, '*', '*.xml'))
    macros, fractions = {}, set()
    for path in files:
        text = open(path).read()
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))
        fractions.update(re.findall(r'<item name="([^"]+)" type="fraction">', text))
    def value(m):
        v = macros[m.group(1)]
        return re.sub(r'@macro/([A-Za-z0-9_.]+)', value, v)
    for path in files:
        text = open(path).read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
        new = re.sub(r'@macro/([A-Za-z0-9_.]+)', value, new)
        new = re.sub(r'@dimen/([A-Za-z0-9_.]+)', lambda m: '@fraction/' + m.group(1) if m.group(1) in fractions else m.group(0), new)
        if new != text:
            open(path, 'w').write(new)


def unpack_aars():
    packages, res_dirs = [], []
    shutil.rmtree('target/aar-res', ignore_errors=True)
    for aar in sorted(glob.glob('target/aar/*.aar')):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            manifest = z.read('AndroidManifest.xml').decode()
            if any(e.startswith('res/') and not e.endswith('/') for e in z.namelist()):  # no res, no R
                packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            for entry in z.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    with zipfile.ZipFile(io.BytesIO(z.read(entry))) as classes:
                        classes.extractall('target/classes',
                                           [c for c in classes.namelist() if not c.startswith('META-INF/')])
                elif entry.startswith('res/') and not entry.endswith('/'):
                    folder = entry.split('/')[1]
                    version = re.search(r'-v(\d+)$', folder)
                    if version and int(version.group(1)) > API:
                        continue
                    out = os.path.join('target/aar-res', name, entry)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    data = z.read(entry)
                    if entry.endswith('.xml'):
                        data = rewrite(data.decode(), folder.startswith('layout')).encode()
                    with open(out, 'wb') as f:
                        f.write(data)
        fix_references(os.path.join('target/aar-res', name, 'res'))
        if os.path.isdir(os.path.join('target/aar-res', name, 'res')):
            res_dirs.append(os.path.join('target/aar-res', name, 'res'))
    return packages, res_dirs


def main():
    packages, res_dirs = unpack_aars()
    shutil.rmtree('target/generated-sources/r', ignore_errors=True)
    os.makedirs('target/generated-sources/r')
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST, '-I', FRAMEWORK,
               '-S', 'src/main/res']
    for res in res_dirs:
        command += ['-S', res]
    if os.path.isdir('src/main/assets'):
        command += ['-A', 'src/main/assets']
    command += ['-J', 'target/generated-sources/r', '--extra-packages', ':'.join(packages + APP_PACKAGES),
                '-F', 'target/resources.ap_']
    subprocess.run(command, check=True)
    sources = glob.glob('target/generated-sources/r/**/R.java', recursive=True)
    subprocess.run(['javac', '-nowarn', '-d', 'target/classes'] + sources, check=True)
    # The app's classes hold R's ids as constants: when the ids change, maven must compile them all again.
    ids = ''.join(open(r).read() for r in sorted(sources))
    if not os.path.exists('target/r-ids') or open('target/r-ids').read() != ids:
        shutil.rmtree('target/maven-status', ignore_errors=True)
        with open('target/r-ids', 'w') as f:
            f.write(ids)
    config = 'target/test-classes/com/android/tools/test_config.properties'
    os.makedirs(os.path.dirname(config), exist_ok=True)
    root = os.getcwd()
    with open(config, 'w') as f:
        f.write('android_merged_manifest=%s/%s\n' % (root, MANIFEST))
        f.write('android_resource_apk=%s/target/resources.ap_\n' % root)
        f.write('android_custom_package=brirora.drumsolohd.rock\n')


if __name__ == '__main__':
    main()
