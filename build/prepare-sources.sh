#!/usr/bin/env bash
# Lays the first commit's sources that are in the build into $1 as links: every file under
# src/main/java except those the README lists as not yet in the build (between its
# "not-in-build" markers, one "- `path`" per line, relative to src/main/java; a path ending
# in / stands for a whole folder).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
python3 - "$root" "$1" <<'PY'
import os, re, shutil, sys
root, out = sys.argv[1], sys.argv[2]
readme = open(os.path.join(root, 'README.md'), encoding='utf-8').read()
block = re.search(r'<!-- not-in-build:start -->(.*?)<!-- not-in-build:end -->', readme, re.S)
excluded = re.findall(r'^- `([^`]+)`', block.group(1), re.M) if block else []
src = os.path.join(root, 'src', 'main', 'java')
shutil.rmtree(out, ignore_errors=True)
for folder, _, names in os.walk(src):
    for name in names:
        if not name.endswith(('.kt', '.java')):
            continue
        rel = os.path.relpath(os.path.join(folder, name), src)
        if any(rel == e or (e.endswith('/') and rel.startswith(e)) for e in excluded):
            continue
        os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
        os.symlink(os.path.join(src, rel), os.path.join(out, rel))
PY
