#!/usr/bin/env python3
"""Rewrite AAR values XML written for aapt2 into what Debian's aapt (aapt1) accepts.
Idempotent; edits the exploded AAR copies under target/aar only.
  * <id name="x"/>                -> <item type="id" name="x"/>
  * the same <attr> twice in one <declare-styleable> -> keep the first
  * <attr format=".." name="android:x"/> in a styleable -> <attr name="android:x"/>
  * <attr name="android:x"/> for an attribute newer than the framework-res.apk given to aapt
    (e.g. android:lStar, API 31, vs Debian's API 29 framework-res) -> a local attr "android_x":
    R.styleable.<S>_android_x keeps its name, so the AAR bytecode still links; the value
    is simply never set.
Usage: fix-aar-res.py FRAMEWORK_ATTRS_TXT RES_DIR..."""
import re, sys, glob, os

ID = re.compile(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)')
STYLEABLE = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR = re.compile(r'\s*<attr\b[^>]*?\bname="([^"]+)"[^>]*?(/>|>.*?</attr>)', re.S)
ANDROID_FMT = re.compile(r'(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?\bname="android:[^"]+")|(<attr\b[^>]*?\bname="android:[^"]+"[^>]*?)\s+format="[^"]*"')

def dedupe(m):
    seen, out, pos = set(), [], 0
    body = m.group(2)
    for a in ATTR.finditer(body):
        out.append(body[pos:a.start()])
        if a.group(1) not in seen:
            seen.add(a.group(1)); out.append(a.group(0))
        pos = a.end()
    out.append(body[pos:])
    body = ''.join(out)
    body = NEWER.sub(lambda x: x.group(0) if x.group(1) in FW else
                     '<attr name="android_%s" format="reference|string|color|dimension|boolean|integer|float|fraction"/>' % x.group(1), body)
    body = ANDROID_FMT.sub(lambda x: (x.group(1) + x.group(2)) if x.group(1) else x.group(3), body)
    return m.group(1) + body + m.group(3)

NEWER = re.compile(r'<attr\s+name="android:([A-Za-z0-9_]+)"\s*/>')
FW = set(open(sys.argv[1]).read().split())
for root in sys.argv[2:]:
    for f in glob.glob(os.path.join(root, 'values*', '*.xml')):
        s = open(f, encoding='utf-8').read()
        t = ID.sub(r'<item type="id" name="\1"/>', s)
        t = STYLEABLE.sub(dedupe, t)
        if t != s:
            open(f, 'w', encoding='utf-8').write(t)
