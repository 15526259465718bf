#!/bin/bash
# Copies the first commit's sources (../src/main/java) into target/app-src, leaving out every file named in
# app/excluded-sources.txt (a path or glob relative to src/main/java, then "# reason"; a line "!path" brings a file
# back that a glob above left out). The build compiles that copy.
# usage: sources.sh <repo root> <target dir>
set -euo pipefail
ROOT=$1; OUT=$2/app-src
rm -rf "$OUT"; mkdir -p "$OUT"
cp -rp "$ROOT/src/main/java/." "$OUT/"
shopt -s globstar nullglob
cd "$OUT"
while IFS= read -r line; do
  pat=$(sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e 's/^[[:space:]]*//' <<<"$line")
  [ -n "$pat" ] || continue
  if [ "${pat#!}" != "$pat" ]; then
    for f in "$ROOT/src/main/java/"${pat#!}; do mkdir -p "$(dirname "${f#$ROOT/src/main/java/}")"; cp "$f" "${f#$ROOT/src/main/java/}"; done
  else
    for f in $pat; do rm -rf -- "$f"; done
  fi
done < "$ROOT/app/excluded-sources.txt"
find . -type d -empty -delete
echo "sources.sh: $(find . -name '*.kt' | wc -l) .kt and $(find . -name '*.java' | wc -l) .java files to compile"
