#!/usr/bin/env bash
# Developer aid: compiles the given source files (and what they reference) with javac into a
# private folder, without touching Maven's target/classes. Usage: build/check.sh OUTDIR file.java...
set -u
base=$(cd "$(dirname "$0")/.." && pwd)
out=$1; shift
mkdir -p "$out"
[ -f "$base/target/cp.txt" ] || (cd "$base" && mvn -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=compile >/dev/null)
cp="$base/target/classes:$(tr ':' '\n' < "$base/target/cp.txt" | grep -v '\.aar$' | paste -sd:)"
javac -Xmaxerrs 100000 -nowarn -encoding UTF-8 -d "$out" -cp "$cp" -implicit:class \
  -sourcepath "$base/src/main/java:$base/stubs:$base/target/generated-sources/r" "$@" 2>&1 | grep -v '^Note:' | head -${MAXLINES:-200}
