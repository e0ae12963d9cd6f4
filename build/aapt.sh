#!/usr/bin/env bash
# Runs Debian's aapt over src/main/res (first) and every unpacked AAR's res/, writing R.java for the
# app and for each library's package, and the resource APK that Robolectric loads.
# Usage: aapt.sh AARS_DIR R_SRC_DIR APK_OUT
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$1; rdir=$2; apk=$3
res_args=(-S "$root/src/main/res")
packages=()
for dir in "$aars"/*/; do
  case "$dir" in */androidx.test.monitor/) continue ;; esac
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
done
rm -rf "$rdir"; mkdir -p "$rdir"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$rdir" --extra-packages "$extra" -F "$apk"
