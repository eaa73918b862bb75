#!/usr/bin/env bash
# Kotlin first: kotlinc (from target/kotlinc) over the compile set and stubs/, into a folder of its own (kotlinc
# leaves its output folder off the class path, and target/classes holds the AAR classes), then into target/classes
# for javac. Usage: kotlinc.sh TARGET_DIR STUBS_DIR MODULE_NAME CLASSPATH
set -euo pipefail
target=$1; stubs=$2; module=$3; cp=$4
rm -rf "$target/kotlin-classes"
java -Xmx4g -cp "$target/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 17 \
  -module-name "$module" -Xnullability-annotations=@android.annotation:warn \
  -Xplugin="$(ls "$target"/kotlinc/plugins/kotlin-parcelize-compiler-*.jar)" \
  -d "$target/kotlin-classes" -cp "$cp" "$target/src-main" "$stubs"
cp -r "$target/kotlin-classes/." "$target/classes/"
