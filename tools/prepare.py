#!/usr/bin/env python3
"""Prepares what Maven can't do for an Android app: fetches the libraries of tools/libraries.txt,
merges their classes into target/libs/*.jar, runs Debian's aapt over src/main/res and the AARs'
resources, writes R for every package that reads it and Robolectric's test_config.properties."""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
LIBS = os.path.join(TARGET, "libs")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGES = ["com.jallenor.passenger", "com.app.najashiuser", "com.onesignal"]


def read_libraries():
    main, test, section = [], [], None
    for line in open(os.path.join(ROOT, "tools", "libraries.txt")):
        line = line.strip()
        if not line or line.startswith("#"):
            continue
        if line == "[test]":
            section = test
            continue
        parts = line.split(":")
        (section if section is not None else main).append(
            (parts[0], parts[1], parts[2], parts[3] if len(parts) > 3 else "aar"))
    return main, test


def fetch(libraries):
    files = os.path.join(LIBS, "files")
    wanted = ["%s-%s.%s" % (a, v, t) for g, a, v, t in libraries]
    if all(os.path.exists(os.path.join(files, name)) for name in wanted):
        return files
    deps = "".join(
        "<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>"
        "<type>%s</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>"
        "</exclusion></exclusions></dependency>" % lib for lib in libraries)
    os.makedirs(LIBS, exist_ok=True)
    with open(os.path.join(LIBS, "pom.xml"), "w") as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                "<groupId>local</groupId><artifactId>android-libs</artifactId><version>1</version>"
                "<packaging>pom</packaging><dependencies>%s</dependencies></project>" % deps)
    subprocess.run(["mvn", "-q", "-B", "-f", os.path.join(LIBS, "pom.xml"),
                    "dependency:copy-dependencies", "-DoutputDirectory=" + files], check=True)
    return files


def rewrite_values(text):
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    return re.sub(r"<attr\b[^>]*\bname=\"android:[^\"]+\"[^>]*>",
                  lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)


def unpack(files, libraries):
    """Unpacks each AAR; returns the jars, the rewritten res folders, assets and packages."""
    jars, res_dirs, assets, packages = [], [], [], []
    for g, a, v, t in libraries:
        path = os.path.join(files, "%s-%s.%s" % (a, v, t))
        if t == "jar":
            jars.append(path)
            continue
        out = os.path.join(LIBS, "unpacked", "%s-%s" % (a, v))
        if not os.path.isdir(out):
            zipfile.ZipFile(path).extractall(out)
            res = os.path.join(out, "res")
            for folder, _, names in os.walk(res):
                for name in names:
                    if not name.endswith(".xml"):
                        continue
                    p = os.path.join(folder, name)
                    text = open(p, encoding="utf-8").read()
                    kind = os.path.basename(folder)
                    if kind.startswith("values"):
                        text = rewrite_values(text)
                    elif kind.startswith("layout"):
                        text = text.replace('"@id/', '"@+id/')
                    open(p, "w", encoding="utf-8").write(text)
        if os.path.exists(os.path.join(out, "classes.jar")):
            jars.append(os.path.join(out, "classes.jar"))
        if os.path.isdir(os.path.join(out, "res")):
            res_dirs.append(os.path.join(out, "res"))
        if os.path.isdir(os.path.join(out, "assets")):
            assets.append(os.path.join(out, "assets"))
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    return jars, res_dirs, assets, packages


def merge(jars, name):
    out = os.path.join(LIBS, name)
    seen = set()
    with zipfile.ZipFile(out + ".tmp", "w", zipfile.ZIP_DEFLATED) as merged:
        for jar in jars:
            with zipfile.ZipFile(jar) as z:
                for entry in z.infolist():
                    if entry.filename in seen or entry.filename == "META-INF/MANIFEST.MF":
                        continue
                    seen.add(entry.filename)
                    merged.writestr(entry, z.read(entry.filename))
    os.replace(out + ".tmp", out)


def aapt(res_dirs, assets, packages):
    merged_assets = os.path.join(LIBS, "assets")
    shutil.rmtree(merged_assets, ignore_errors=True)
    os.makedirs(merged_assets)
    for folder in assets:
        shutil.copytree(folder, merged_assets, dirs_exist_ok=True)
    r_dir = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    apk = os.path.join(TARGET, "resources.ap_")
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    command = ["aapt", "package", "-f", "-M", manifest, "-S", os.path.join(ROOT, "src", "main", "res")]
    for folder in res_dirs:
        command += ["-S", folder]
    command += ["--auto-add-overlay", "-A", merged_assets, "-I", FRAMEWORK, "-J", r_dir, "-F", apk]
    subprocess.run(command, check=True)
    r_java = re.sub(r"\s*/\*.*?\*/", "", open(os.path.join(r_dir, "R.java"), encoding="utf-8").read(),
                    flags=re.S)
    os.remove(os.path.join(r_dir, "R.java"))
    for package in sorted(set(APP_PACKAGES + packages)):
        folder = os.path.join(r_dir, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
            f.write(re.sub(r"^package [\w.]+;", "package %s;" % package, r_java, count=1, flags=re.M))
    config = os.path.join(TARGET, "generated-test-resources", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\n"
                "android_custom_package=com.jallenor.passenger\n" % (manifest, apk))


def main():
    libraries, test_libraries = read_libraries()
    files = fetch(libraries + test_libraries)
    jars, res_dirs, assets, packages = unpack(files, libraries)
    test_jars = unpack(files, test_libraries)[0]
    merge(jars, "android-libs.jar")
    merge(test_jars, "android-test-libs.jar")
    aapt(res_dirs, assets, packages)


if __name__ == "__main__":
    sys.exit(main())
