#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

1. Puts the classes.jar of each AAR (copied to target/aars by maven-dependency-plugin) on the
   class path, by unpacking it into target/classes.
2. Copies each AAR's res/ to target/lib-res, rewritten so that Debian's aapt (v1, API 29) reads it.
3. Lays out target/app-sources: every source file of src/main/java but those on
   build/excluded-sources.txt (files that do not compile yet), as symbolic links.
4. Runs aapt: the app's R (and the libraries' R) into target/generated-sources/r, the binary
   resources into target/resources.ap_.
5. Writes com/android/tools/test_config.properties, which Robolectric reads, into
   target/test-classes.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, 'target')
AARS = os.path.join(TARGET, 'aars')
LIB_RES = os.path.join(TARGET, 'lib-res')
CLASSES = os.path.join(TARGET, 'classes')
# The AARs' classes, unpacked once; target/classes is laid anew from them at each build, so that no
# class of a source file now excluded stays behind.
AAR_CLASSES = os.path.join(TARGET, 'aar-classes')
APP_SOURCES = os.path.join(TARGET, 'app-sources')
R_SOURCES = os.path.join(TARGET, 'generated-sources', 'r')
RESOURCES_AP = os.path.join(TARGET, 'resources.ap_')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src', 'main', 'res')
ASSETS = os.path.join(ROOT, 'src', 'main', 'assets')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.zendetra.authy'
# Library R classes that are checked in (src/main/java/**/R.java): aapt must not write them again.
# androidx.cardview's checked-in R holds ids of another build (CardView then reads missing
# resources), so it stays out of the build (excluded-sources.txt) and aapt writes it.
CHECKED_IN_R = {'androidx.lifecycle.ktx', 'androidx.lifecycle.viewmodel.ktx'}
# Newest API level whose resources framework-res.apk (API 29) can link.
MAX_API = 29


def unpack_aars():
    """Unpacks every AAR's classes.jar into target/classes; returns {name: package}."""
    packages = {}
    stamp = os.path.join(TARGET, 'aars.stamp')
    names = sorted(n for n in os.listdir(AARS) if n.endswith('.aar'))
    fresh = os.path.isdir(AAR_CLASSES) and os.path.exists(stamp) and open(stamp).read() == '\n'.join(names)
    if not fresh:
        shutil.rmtree(LIB_RES, ignore_errors=True)
    for name in names:
        with zipfile.ZipFile(os.path.join(AARS, name)) as aar:
            manifest = aar.read('AndroidManifest.xml').decode('utf-8')
            packages[name] = re.search(r'package="([^"]+)"', manifest).group(1)
            if fresh:
                continue
            jars = [n for n in aar.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
            for jar in jars:
                tmp = os.path.join(TARGET, 'aar-jar.tmp')
                with open(tmp, 'wb') as f:
                    f.write(aar.read(jar))
                with zipfile.ZipFile(tmp) as classes:
                    for entry in classes.namelist():
                        if entry.endswith('/') or (entry.startswith('META-INF/') and not entry.endswith('.kotlin_module')):
                            continue
                        classes.extract(entry, AAR_CLASSES)
                os.remove(tmp)
            res = [n for n in aar.namelist() if n.startswith('res/') and not n.endswith('/')]
            for entry in res:
                folder = entry.split('/')[1]
                if not api_ok(folder):
                    continue
                dest = os.path.join(LIB_RES, name[:-4], entry)
                os.makedirs(os.path.dirname(dest), exist_ok=True)
                with open(dest, 'wb') as f:
                    f.write(aar.read(entry))
    if not fresh:
        rewrite_library_resources()
        with open(stamp, 'w') as f:
            f.write('\n'.join(names))
    return packages


def api_ok(folder):
    """False for a resource folder of an API level newer than framework-res.apk."""
    m = re.search(r'-v(\d+)(-|$)', folder)
    return not m or int(m.group(1)) <= MAX_API


def rewrite_library_resources():
    """Rewrites the aapt2 forms that aapt v1 does not read."""
    macros = {}
    files = []
    for base, _, names in os.walk(LIB_RES):
        for n in names:
            if n.endswith('.xml'):
                files.append(os.path.join(base, n))
    for path in files:
        text = open(path, encoding='utf-8').read()
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[m.group(1)] = m.group(2).strip()
    for path in files:
        text = open(path, encoding='utf-8').read()
        new = text
        if os.sep + 'values' in path:
            new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', new)
            new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', new)
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")', r'\1\2', new)
            new = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
            new = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', new)
            new = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', new)
        else:
            new = re.sub(r'="@id/', '="@+id/', new)
            new = re.sub(r'\s+android:lStar="[^"]*"', '', new)
        while '@macro/' in new:
            new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], new)
        if new != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(new)


def lay_out_sources():
    excluded = set()
    listing = os.environ.get('EXCLUDED_SOURCES', os.path.join(ROOT, 'build', 'excluded-sources.txt'))
    for line in open(listing, encoding='utf-8'):
        line = line.split('#')[0].strip()
        if line:
            excluded.add(line)
    shutil.rmtree(APP_SOURCES, ignore_errors=True)
    src = os.path.join(ROOT, 'src', 'main', 'java')
    missing = set(excluded)
    for base, _, names in os.walk(src):
        for n in names:
            path = os.path.join(base, n)
            rel = os.path.relpath(path, ROOT)
            if rel in excluded:
                missing.discard(rel)
                continue
            dest = os.path.join(APP_SOURCES, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            os.symlink(path, dest)
    for rel in sorted(missing):
        print('excluded-sources.txt names a file that is not there: ' + rel, file=sys.stderr)


def run_aapt(packages):
    shutil.rmtree(R_SOURCES, ignore_errors=True)
    os.makedirs(R_SOURCES)
    extra = sorted({p for p in packages.values() if p not in CHECKED_IN_R and p != APP_PACKAGE})
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK, '-J', R_SOURCES, '-F', RESOURCES_AP,
           '--extra-packages', ':'.join(extra)]
    if os.path.isdir(APP_RES):
        cmd += ['-S', APP_RES]
    for name in sorted(packages):
        res = os.path.join(LIB_RES, name[:-4], 'res')
        if os.path.isdir(res):
            cmd += ['-S', res]
    if os.path.isdir(ASSETS):
        cmd += ['-A', ASSETS]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('aapt failed')
    # The libraries' code reads android:lStar's index, which API 29 has no attribute for.
    for base, _, names in os.walk(R_SOURCES):
        for n in names:
            path = os.path.join(base, n)
            text = open(path, encoding='utf-8').read()
            if 'ColorStateListItem_lStar' in text and 'ColorStateListItem_android_lStar' not in text:
                text = re.sub(r'(\s*)(public static (final )?int ColorStateListItem_lStar\s*=\s*(\d+);)',
                              r'\1\2\1public static \3int ColorStateListItem_android_lStar=\4;', text)
                open(path, 'w', encoding='utf-8').write(text)


def write_test_config():
    folder = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % MANIFEST)
        f.write('android_merged_assets=%s\n' % ASSETS)
        f.write('android_custom_package=%s\n' % APP_PACKAGE)
        f.write('android_resource_apk=%s\n' % RESOURCES_AP)


def main():
    os.makedirs(AAR_CLASSES, exist_ok=True)
    packages = unpack_aars()
    shutil.rmtree(CLASSES, ignore_errors=True)
    shutil.copytree(AAR_CLASSES, CLASSES, copy_function=os.link)
    lay_out_sources()
    run_aapt(packages)
    write_test_config()


if __name__ == '__main__':
    main()
