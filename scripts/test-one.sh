#!/usr/bin/env bash
# Developer loop: compiles the tree with javac into a scratch folder of its own and runs the given
# Robolectric test classes with JUnit, without Maven (so several can run at once).
# Needs one `mvn generate-sources` first. Usage: scripts/test-one.sh com.welravo.TreeJobsTest [...]
set -uo pipefail
cd "$(dirname "$0")/.."
work=$(mktemp -d /tmp/test-one.XXXX)
find src/main/java stubs target/generated-sources/r src/test/java -name '*.java' > "$work/files"
if ! javac -nowarn -encoding UTF-8 -source 8 -target 8 -proc:none -Xmaxerrs 50 \
    -cp "target/classes:$(cat target/cp.txt)" -d "$work/out" @"$work/files" > "$work/javac.txt" 2>&1; then
  cat "$work/javac.txt"; rm -rf "$work"; exit 2
fi
cp -r src/test/resources/. "$work/out/"
mkdir -p "$work/out/com/android/tools" && cp target/test-classes/com/android/tools/test_config.properties "$work/out/com/android/tools/"
java -Xmx3g -Drobolectric.usePreinstrumentedJars=false ${JAVA_OPTS:-} \
  -cp "$work/out:target/classes:$(cat target/cp.txt)" org.junit.runner.JUnitCore "$@"
rc=$?
rm -rf "$work"
exit $rc
