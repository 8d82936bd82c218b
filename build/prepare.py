#!/usr/bin/env python3
"""Build step run by build/deps: unpacks the AARs, merges the manifests, links the resources
with Debian's aapt (R.java for every package) and lays out the sources that compile.
Run from the project's root."""
import glob, hashlib, os, re, shutil, subprocess, zipfile

ROOT = os.getcwd()
T = os.path.join(ROOT, "build/deps/target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.zennolix.app.glassifydark"
# R is also made for this package, which some sources import
EXTRA_APP_PACKAGES = ["com.app.dashboard.glassify"]
# classes kept out of the build (see README)
OUT_OF_BUILD = os.path.join(ROOT, "build/out-of-build.txt")


def unpack(kind):
    """Unzips each AAR of build/deps/target/aar/<kind> and merges their classes into one jar."""
    libs = []
    for aar in sorted(glob.glob(f"{T}/aar/{kind}/*.aar")):
        d = aar[:-4]
        if not os.path.isdir(d):
            zipfile.ZipFile(aar).extractall(d)
        libs.append(d)
    jar = f"{T}/android-{kind}.jar"
    if not os.path.exists(jar):
        seen = set()
        with zipfile.ZipFile(jar + ".tmp", "w", zipfile.ZIP_DEFLATED) as out:
            for d in libs:
                for inner in [f"{d}/classes.jar"] + sorted(glob.glob(f"{d}/libs/*.jar")):
                    if not os.path.exists(inner):
                        continue
                    with zipfile.ZipFile(inner) as z:
                        for e in z.infolist():
                            if e.filename in seen or e.is_dir():
                                continue
                            seen.add(e.filename)
                            out.writestr(e.filename, z.read(e.filename))
        os.rename(jar + ".tmp", jar)
    return libs


def fix_values(text):
    """Library values newer than aapt 1."""
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    return text


def copy_res(lib, out):
    """Copies an AAR's res/ to out, preprocessed for aapt 1."""
    src = os.path.join(lib, "res")
    if not os.path.isdir(src):
        return
    files = []
    for folder in sorted(os.listdir(src)):
        m = re.search(r"-v(\d+)$", folder)
        if not (m and int(m.group(1)) >= 31):
            files += [(folder, f) for f in os.listdir(os.path.join(src, folder))]
    macros = {}
    for folder, f in files:
        if folder.startswith("values") and f.endswith(".xml"):
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>',
                                     open(os.path.join(src, folder, f), encoding="utf-8").read()))
    for folder, f in files:
        p, q = os.path.join(src, folder, f), os.path.join(out, folder, f)
        os.makedirs(os.path.dirname(q), exist_ok=True)
        if not f.endswith(".xml"):
            shutil.copy(p, q)
            continue
        text = open(p, encoding="utf-8").read()
        for _ in range(3):
            text = re.sub(r"@macro/([\w.]+)", lambda mm: macros.get(mm.group(1), mm.group(0)), text)
        if folder.startswith("values"):
            text = fix_values(text)
        else:
            text = re.sub(r'"@id/', '"@+id/', text)
            text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
        open(q, "w", encoding="utf-8").write(text)


def merge_manifests(app_manifest, libs, out):
    """The app's manifest with the application children, permissions and queries of each library."""
    text = open(app_manifest, encoding="utf-8").read()
    app_children, top = [], []
    names = set(re.findall(r'android:name="([^"]+)"', text))
    for lib in libs:
        m = os.path.join(lib, "AndroidManifest.xml")
        if not os.path.exists(m):
            continue
        lt = open(m, encoding="utf-8").read()
        lt = re.sub(r"<!--.*?-->", "", lt, flags=re.S)
        for tag in ("uses-permission", "permission", "queries"):
            for el in re.findall(rf"<{tag}\b.*?(?:/>|</{tag}>)", lt, flags=re.S):
                n = re.search(r'android:name="([^"]+)"', el)
                if n and n.group(1) in names:
                    continue
                if n:
                    names.add(n.group(1))
                top.append(el)
        a = re.search(r"<application[^>]*?(?:/>|>(.*?)</application>)", lt, flags=re.S)
        if a and a.group(1):
            for el in re.findall(r"<(provider|service|receiver|activity|meta-data)\b(.*?)(?:/>|>(.*?)</\1>)",
                                 a.group(1), flags=re.S):
                app_children.append(el)
    merged = {}
    order = []
    for tag, attrs, body in app_children:
        n = re.search(r'android:name="([^"]+)"', attrs).group(1)
        if n in merged:
            merged[n][2] += body or ""
        else:
            merged[n] = [tag, attrs, body or ""]
            order.append(n)
    comps = []
    for n in order:
        if f'android:name="{n}"' in text:
            continue
        tag, attrs, body = merged[n]
        attrs = re.sub(r'\s*tools:[a-zA-Z]+="[^"]*"', "", attrs)
        comps.append(f"<{tag}{attrs}>{body}</{tag}>" if body.strip() else f"<{tag}{attrs}/>")
    text = text.replace("</application>", "\n".join(comps) + "\n    </application>")
    text = re.sub(r"(<application\b)", "\n".join(top) + r"\n    \1", text, count=1)
    text = re.sub(r'\s*tools:[a-zA-Z]+="[^"]*"', "", text)
    text = text.replace("${applicationId}", APP_PACKAGE)
    open(out, "w", encoding="utf-8").write(text)


def patch_lstar(gen):
    """aapt 1 knows no android:lStar: put it back into every ColorStateListItem styleable."""
    for f in glob.glob(f"{gen}/**/R.java", recursive=True):
        text = open(f, encoding="utf-8").read()
        m = re.search(r"public static final int\[\] ColorStateListItem = \{\s*([^}]*)\};", text)
        if not m or "0x01010647" in m.group(1):
            continue
        vals = [v.strip() for v in m.group(1).replace("\n", " ").split(",") if v.strip()]
        pos = sum(1 for v in vals if int(v, 16) < 0x01010647)
        vals.insert(pos, "0x01010647")
        text = text[:m.start(1)] + ", ".join(vals) + "\n        " + text[m.end(1):]

        def shift(mm):
            i = int(mm.group(2))
            return f"{mm.group(1)}{i + 1 if i >= pos else i};"
        text = re.sub(r"(public static (?:final )?int ColorStateListItem_\w+\s*=\s*)(\d+);", shift, text)
        text = text.replace("public static final int[] ColorStateListItem",
                            f"public static final int ColorStateListItem_android_lStar = {pos};\n"
                            "        public static final int[] ColorStateListItem", 1)
        open(f, "w", encoding="utf-8").write(text)


def compile_r(gen):
    """R classes change only with the resources: compiled once into build/deps/target/r.jar."""
    files = sorted(glob.glob(f"{gen}/**/R.java", recursive=True))
    digest = hashlib.sha256(b"".join(open(f, "rb").read() for f in files)).hexdigest()
    jar, stamp = f"{T}/r.jar", f"{T}/r.jar.sha256"
    if os.path.exists(jar) and os.path.exists(stamp) and open(stamp).read() == digest:
        return
    classes = f"{T}/r-classes"
    shutil.rmtree(classes, ignore_errors=True)
    subprocess.run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", classes] + files, check=True)
    subprocess.run(["jar", "cf", jar, "-C", classes, "."], check=True)
    open(stamp, "w").write(digest)


def link_sources():
    """build/deps/target/src: every source of src/main/java and stubs/ that is not out of the build."""
    skip = {l.strip() for l in open(OUT_OF_BUILD) if l.strip() and not l.startswith("#")}
    out = f"{T}/src"
    shutil.rmtree(out, ignore_errors=True)
    for base in ("src/main/java", "stubs"):
        for f in glob.glob(os.path.join(ROOT, base, "**/*.*"), recursive=True):
            rel = os.path.relpath(f, ROOT)
            if rel in skip or not f.endswith((".java", ".kt")):
                continue
            q = os.path.join(out, os.path.relpath(f, os.path.join(ROOT, base)))
            os.makedirs(os.path.dirname(q), exist_ok=True)
            os.symlink(f, q)


def main():
    main_libs = unpack("main")
    unpack("test")
    res_dirs, packages = [], []
    stamp = f"{T}/res-libs/.done"
    for lib in main_libs:
        out = f"{T}/res-libs/{os.path.basename(lib)}"
        if not os.path.exists(stamp):
            shutil.rmtree(out, ignore_errors=True)
            copy_res(lib, out)
        if os.path.isdir(out):
            res_dirs.append(out)
        pm = re.search(r'package="([^"]+)"', open(os.path.join(lib, "AndroidManifest.xml")).read())
        if pm and pm.group(1) not in packages:
            packages.append(pm.group(1))
    open(stamp, "w").close()
    manifest = f"{T}/AndroidManifest.xml"
    merge_manifests(os.path.join(ROOT, "src/main/AndroidManifest.xml"), main_libs, manifest)
    link_sources()
    gen = f"{T}/gen"
    shutil.rmtree(gen, ignore_errors=True)
    cmd = ["aapt", "package", "-f", "-m", "-J", gen, "-M", manifest, "-S", os.path.join(ROOT, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["--auto-add-overlay", "--no-version-vectors", "--extra-packages",
            ":".join(packages + EXTRA_APP_PACKAGES), "-I", FRAMEWORK, "-F", f"{T}/app.ap_"]
    for pkg in [APP_PACKAGE] + packages + EXTRA_APP_PACKAGES:
        os.makedirs(os.path.join(gen, *pkg.split(".")), exist_ok=True)
    subprocess.run(cmd, check=True)
    patch_lstar(gen)
    compile_r(gen)
    os.makedirs(f"{T}/test-config/com/android/tools", exist_ok=True)
    with open(f"{T}/test-config/com/android/tools/test_config.properties", "w") as f:
        f.write(f"android_merged_manifest={manifest}\nandroid_resource_apk={T}/app.ap_\n"
                f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    main()
