#!/bin/bash
# Developer helper: runs chosen tests of the app (surefire's -Dtest pattern, e.g. 'com/lanrora/auth/*Test') in a
# private, incremental build folder, with this tree's backend stand-in; at most three builds run at once on this
# machine (shared with dev/compile.sh).
# usage: DEV_BUILD_DIR=/tmp/dev-<name> bash dev/test.sh '<pattern>'
set -u
export MAVEN_OPTS=""
ROOT=$(cd "$(dirname "$0")/.." && pwd)
OUT=${DEV_BUILD_DIR:-/tmp/devtest-$(id -u)}
for i in $(seq 1 900); do
  for s in 1 2 3; do
    exec {fd}>/tmp/devcompile.lock.$s
    if flock -n $fd; then break 2; fi
    exec {fd}>&-
  done
  [ "$i" = 1 ] && echo "waiting for a build slot..."
  sleep 2
done
cd "$ROOT" && mvn -B -o -pl stubs/backend,app -Dapp.build.dir="$OUT" -Dkotlin.compiler.incremental=true \
  -Dsurefire.failIfNoSpecifiedTests=false -Dtest="$1" test > "$OUT.log" 2>&1
rc=$?
grep -E '^\[(ERROR|WARNING)\] .*\.(kt|java)|Tests run:|FAIL|BUILD' "$OUT.log" | grep -v 'WARNING\] file' | head -60
echo "full log: $OUT.log; surefire reports: $OUT/surefire-reports; exit $rc"
exit $rc
