"""Unpacks each AAR in <prep>/aar: classes.jar merged into aar-classes.jar, res/ kept for aapt, packages listed."""
import os, re, sys, zipfile

prep = sys.argv[1]
packages, res_dirs, seen = [], [], set()
with zipfile.ZipFile(os.path.join(prep, "aar-classes.jar"), "w") as out:
    for name in sorted(os.listdir(os.path.join(prep, "aar"))):
        aar = zipfile.ZipFile(os.path.join(prep, "aar", name))
        base = name[:-4]
        for entry in aar.namelist():
            if entry == "AndroidManifest.xml":
                pkg = re.search(rb'package="([^"]+)"', aar.read(entry)).group(1).decode()
                packages.append(pkg)
            elif entry.startswith("res/") and not entry.endswith("/"):
                data = aar.read(entry)
                if entry.endswith(".xml"):  # this aapt takes <item type="id"> where newer AARs write <id>
                    data = re.sub(rb'<id name="([^"]+)"\s*/>', rb'<item type="id" name="\1"/>', data)
                path = os.path.join(prep, "res", base, entry)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                open(path, "wb").write(data)
            elif entry == "classes.jar":
                jar = zipfile.ZipFile(__import__("io").BytesIO(aar.read(entry)))
                for e in jar.namelist():
                    if e not in seen and not e.endswith("/"):
                        seen.add(e)
                        out.writestr(e, jar.read(e))
        if os.path.isdir(os.path.join(prep, "res", base, "res")):
            res_dirs.append(os.path.join(prep, "res", base, "res"))
open(os.path.join(prep, "packages"), "w").write(":".join(sorted(set(packages) - {"com.fenrimex.android"})))
open(os.path.join(prep, "res-dirs"), "w").write("\n".join(res_dirs) + "\n")
