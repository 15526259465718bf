#!/bin/bash
# Developer helper for landing work in progress: compiles the tree it lives in and, while the compiler reports errors,
# adds each failing source file to app/excluded-sources.txt as "# pending: does not compile yet", until the rest
# compiles (at most 15 rounds). Run it on a snapshot (git worktree), not on a tree that others are editing.
set -u
ROOT=$(cd "$(dirname "$0")/.." && pwd)
for round in $(seq 1 15); do
  out=$(DEV_BUILD_DIR=/tmp/prune-build bash "$ROOT/dev/compile.sh" 2>&1)
  files=$(grep '^== ' <<<"$out" | awk '{print $2}')
  if [ -z "$files" ]; then
    if grep -q 'exit 0' <<<"$out"; then echo "round $round: compiles"; exit 0; fi
    echo "$out" | tail -20; exit 1
  fi
  echo "round $round: $(wc -l <<<"$files") files left out"
  for f in $files; do echo "$f  # pending: does not compile yet" >> "$ROOT/app/excluded-sources.txt"; done
done
exit 1
