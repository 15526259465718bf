#!/bin/bash
# Developer helper: compiles the app (everything not in app/excluded-sources.txt) into a private build folder and
# prints the compiler errors grouped by source file (paths relative to src/main/java). At most three run at once.
# usage: bash dev/compile.sh [grep-pattern-to-filter-files]
set -u
# the environment may ask for a C1-only JVM (MAVEN_OPTS); the Kotlin compiler runs in Maven and needs the full JIT
export MAVEN_OPTS=""
ROOT=$(cd "$(dirname "$0")/.." && pwd)
[ -d "$ROOT/libs/target/aars" ] || (cd "$ROOT" && mvn -B -q -o install -N && mvn -B -q -o install -pl libs -DskipTests)
OUT=${DEV_BUILD_DIR:-/tmp/devbuild-$(id -u)-$$}  # set DEV_BUILD_DIR to keep an incremental build between runs
slot=""
for i in $(seq 1 600); do
  for s in 1 2 3; do
    exec {fd}>/tmp/devcompile.lock.$s
    if flock -n $fd; then slot=$s; break 2; fi
    exec {fd}>&-
  done
  [ "$i" = 1 ] && echo "waiting for a compile slot..."
  sleep 2
done
LOG=$OUT.log
(cd "$ROOT" && mvn -B -o -pl app -Dapp.build.dir="$OUT" -Dkotlin.compiler.incremental=true -DskipTests compile > "$LOG" 2>&1); rc=$?
python3 - "$LOG" "$OUT" "${1:-}" <<'PY'
import re, sys, collections
log, out, filt = sys.argv[1], sys.argv[2], sys.argv[3]
errs = collections.OrderedDict()
other = []
for line in open(log, errors='replace'):
    m = re.match(r'(?:\[ERROR\]|e:)\s*(?:file://)?(/\S+?\.(?:kt|java)):\[?(\d+)[,:](\d+)\]?\s*(.*)', line)
    if m:
        f = re.sub(r'.*/app-src/', '', m.group(1)); f = re.sub(r'.*/src/main/java/', '', f)
        e = '%s:%s %s' % (m.group(2), m.group(3), m.group(4).strip())
        if e not in errs.setdefault(f, []): errs[f].append(e)
    elif '[ERROR]' in line and 'BUILD FAILURE' not in line and 'Help' not in line and line.strip() != '[ERROR]':
        other.append(line.rstrip())
n = 0
for f, es in errs.items():
    if filt and not re.search(filt, f): continue
    print('== %s (%d)' % (f, len(es)))
    for e in es[:40]: print('   ' + e)
    n += len(es)
print('%d errors in %d files (all files: %d errors in %d files)' % (n, sum(1 for f in errs if not filt or re.search(filt, f)), sum(map(len, errs.values())), len(errs)))
if other and (not errs or not n): print('\n'.join(other[:30]))
PY
echo "full log: $LOG; exit $rc"
exit $rc
