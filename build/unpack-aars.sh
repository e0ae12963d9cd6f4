#!/usr/bin/env bash
# Unzips each AAR copied to $1/aar-files into $1/aars/NAME and its classes.jar (and libs/*.jar)
# into $1/classes; androidx.test:monitor goes to $1/test-classes, for the tests alone.
set -euo pipefail
target=$1
rm -rf "$target/aars"
mkdir -p "$target/aars" "$target/classes" "$target/test-classes"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  out="$target/classes"
  [ "$name" = androidx.test.monitor ] && out="$target/test-classes"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out" -x 'META-INF/MANIFEST.MF'; fi
  done
done
