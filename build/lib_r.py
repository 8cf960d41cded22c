"""Writes R.java for each AAR package from the AAR's R.txt, with the ids aapt gave the app.

Usage: lib_r.py APP_R_TXT AARS_DIR OUT_DIR
"""
import os
import re
import sys

app_r, aars, out = sys.argv[1:4]
ids = {}
with open(app_r) as f:
    for line in f:
        kind, typ, name, value = line.rstrip("\n").split(" ", 3)
        ids[(typ, name)] = (kind, value)

for aar in sorted(os.listdir(aars)):
    txt = os.path.join(aars, aar, "R.txt")
    manifest = os.path.join(aars, aar, "AndroidManifest.xml")
    if not os.path.isfile(txt) or not os.path.isfile(manifest):
        continue
    with open(manifest) as f:
        package = re.search(r'package="([^"]+)"', f.read()).group(1)
    types = {}
    with open(txt) as f:
        for line in f:
            parts = line.rstrip("\n").split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in ids:
                types.setdefault(parts[1], []).append(parts[2])
    if not types:
        continue
    folder = os.path.join(out, *package.split("."))
    if os.path.exists(os.path.join(folder, "R.java")):
        continue
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for typ, names in sorted(types.items()):
            f.write("  public static final class %s {\n" % typ)
            for name in names:
                kind, value = ids[(typ, name)]
                f.write("    public static final %s %s = %s;\n" % (kind, name, value))
            f.write("  }\n")
        f.write("}\n")
