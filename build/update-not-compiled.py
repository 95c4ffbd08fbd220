#!/usr/bin/env python3
"""Recomputes build/not-compiled.tsv: starts from every file of src/main/java (the second pieces
of a split class, A.2.kt and the like, stay out until merged), compiles, and moves each file that
fails into the list with its first error, until the build compiles.
With --from-list it starts from the list as it stands instead (quicker, after a merge).
Run from the repository's root: python3 build/update-not-compiled.py [--from-list]"""
import os, re, subprocess, sys

LIST = 'build/not-compiled.tsv'
SRC = 'src/main/java'
ERR = re.compile(r'^\[ERROR\] (?:e: )?(?:file://)?/.*?/target/app-src/(.+?\.(?:kt|java))(?::| )\s*[\[(]?\d+[,:]\s*\d+[\])]?:?\s*(?:error: )?(.*)$')

def pieces():
    out = {}
    for root, _, files in os.walk(SRC):
        for f in files:
            m = re.match(r'^(.+)\.(\d+)\.(kt|java)$', f)
            if m:
                rel = os.path.relpath(os.path.join(root, f), SRC)
                out[rel] = 'piece %s of %s.%s: to merge into it' % (m.group(2), m.group(1), m.group(3))
    return out

def write(reasons):
    with open(LIST, 'w') as f:
        f.write('# path (under src/main/java)\treason it is not compiled yet\n')
        for p in sorted(reasons):
            f.write('%s\t%s\n' % (p, reasons[p]))

reasons = pieces()
if '--from-list' in sys.argv:
    for line in open(LIST):
        if line.strip() and not line.startswith('#'):
            path, _, why = line.rstrip('\n').partition('\t')
            if os.path.exists(os.path.join(SRC, path)):
                reasons[path] = why
while True:
    write(reasons)
    r = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True)
    found = {}
    for line in r.stdout.splitlines():
        m = ERR.match(line)
        if m and m.group(1) not in found:
            found[m.group(1)] = m.group(2).strip()[:160].replace('\t', ' ')
    if r.returncode == 0:
        break
    if not found:
        sys.stdout.write(r.stdout[-5000:])
        sys.exit('build failed with no file to blame')
    reasons.update(found)
    print('%d files left out (+%d)' % (len(reasons), len(found)), flush=True)
print('compiles with %d files left out' % len(reasons))
