#!/bin/bash
# The start: runs the backend stand-in on 127.0.0.1, then launches the app in Robolectric (native graphics) with the
# API setting pointed at it; the screen the app shows is saved to app/target/start.png.
set -euo pipefail
cd "$(dirname "$0")/.."
export MAVEN_OPTS=""
PORT=${PORT:-8089}
mvn -B -q install -DskipTests
mvn -B -q -pl stubs/backend dependency:build-classpath -Dmdep.outputFile="$PWD/stubs/backend/target/cp.txt"
java -cp "stubs/backend/target/classes:$(cat stubs/backend/target/cp.txt)" com.lanrora.stub.StubServer "$PORT" \
  > stubs/backend/target/stub.log 2>&1 &
STUB=$!
trap 'kill $STUB 2>/dev/null' EXIT
for i in $(seq 1 60); do
  (exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null && break
  kill -0 $STUB 2>/dev/null || { cat stubs/backend/target/stub.log; exit 1; }
  sleep 0.5
done
mvn -B -pl app surefire:test -Dtest=AppStartTest -Dsurefire.failIfNoSpecifiedTests=false \
  -Dlanrora.api.baseUrl="http://127.0.0.1:$PORT/api/" -Dlanrora.gif.baseUrl="http://127.0.0.1:$PORT/gifs/" -Dstart.screenshot="$PWD/app/target/start.png"
echo "screen: app/target/start.png (backend log: stubs/backend/target/stub.log)"
