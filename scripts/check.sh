#!/usr/bin/env bash
# Developer check: compiles src/main/java, stubs/ and R into a scratch folder and writes
# the compiler's errors to the file given (default target/check-errors.txt).
# Needs one `mvn generate-sources` first (AARs unpacked, R made, target/cp.txt written).
set -uo pipefail
cd "$(dirname "$0")/.."
out=${1:-target/check-errors.txt}
tmp=$(mktemp -d)
find src/main/java stubs target/generated-sources/r -name '*.java' > "$tmp/files"
[ -d src/test/java ] && find src/test/java -name '*.java' >> "$tmp/files"
javac -nowarn -encoding UTF-8 -source 8 -target 8 -Xmaxerrs 100000 -proc:none \
  -cp "target/classes:$(cat target/cp.txt)" -d "$tmp/out" @"$tmp/files" > "$out" 2>&1
rc=$?
rm -rf "$tmp"
grep -c 'error:' "$out" || true
exit $rc
