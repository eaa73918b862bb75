#!/usr/bin/env python3
"""Rewrites AAR res/ folders that Debian's aapt 10 rejects (newer resource syntax); usage: aar-res-fix.py RES_ROOT."""
import os, re, sys

root = sys.argv[1]
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.xml')]
macros = {}
for p in files:
    if '/values' in p:
        for name, val in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(p, encoding='utf-8').read()):
            macros[name] = val.strip()
for p in files:
    s = open(p, encoding='utf-8').read()
    t = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
    if '/values' in p:
        t = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', t)
        t = re.sub(r'<id name=', '<item type="id" name=', t)
        t = re.sub(r'(<item type="id" name="[^"]+")\s*/>', r'\1/>', t)
        t = re.sub(r'<attr (?:format="[^"]*" )?(name="android:[^"]+")(?: format="[^"]*")?', r'<attr \1', t)
        t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', t)
        t = t.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        t = re.sub(r'<staging-public-group[\s\S]*?</staging-public-group>', '', t)
        t = re.sub(r'<overlayable[\s\S]*?</overlayable>', '', t)
    else:
        t = t.replace('"@id/', '"@+id/')
    if t != s:
        open(p, 'w', encoding='utf-8').write(t)
