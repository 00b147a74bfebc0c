#!/bin/bash
# Unpacks the AARs that Maven copied into target/aar-files, puts their classes into target/classes
# (androidx.test:monitor's into target/test-classes, for Robolectric), and generates R (the app's and
# each library's) and target/resources.ap_ with Debian's aapt from src/main/res and the AARs' res.
# Also writes the compile-only overlay of build/StripHidden.java into target/android-overlay.
# Usage: build/prepare.sh ANDROID_ALL_JAR
set -e
cd "$(dirname "$0")/.."
java --add-exports java.base/jdk.internal.org.objectweb.asm=ALL-UNNAMED build/StripHidden.java "$1" target/android-overlay
aars=target/aars
mkdir -p "$aars" target/classes target/test-classes target/generated-sources/r
for f in target/aar-files/*.aar; do
  d="$aars/$(basename "$f" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$OLDPWD/$f")
  fi
  out=target/classes
  case "$d" in */androidx.test.*) out=target/test-classes ;; esac
  [ -f "$d/classes.jar" ] && (cd "$out" && jar xf "$OLDPWD/$d/classes.jar")
done
args=(-S src/main/res)
pkgs=()
for d in "$aars"/*/; do
  case "$d" in */androidx.test.*) continue ;; esac
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets "${args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_
