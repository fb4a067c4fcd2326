#!/usr/bin/env bash
# Android resources for a plain-Maven build. Maven (exec-maven-plugin, phase generate-sources)
# runs this after maven-dependency-plugin wrote target/aar-main.txt and target/aar-test.txt
# (the resolved AAR files of scope runtime, and of scope test, in Maven's order). It
#  1. unpacks each AAR and puts its classes.jar (and libs/*.jar) into target/classes
#     (test-only AARs into target/test-classes), where javac and Surefire see them;
#  2. turns the hand-kept R.java into aapt2's --stable-ids list, so each id there is pinned;
#  3. compiles app + library res with Debian's aapt2 against framework-res.apk (API 29)
#     into target/res.apk, and the libraries' R classes into target/classes;
#  4. tells Robolectric where the resource APK is.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
if ! command -v aapt2 >/dev/null || [ ! -f "$FW" ]; then
  echo "android-res.sh: run: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)
APP_R=src/main/java/${APP_PKG//.//}/R.java

rm -rf "$T/aar" "$T/gen-r" "$T/res.apk"
mkdir -p "$T/aar" "$T/gen-r" "$T/classes" "$T/test-classes/com/android/tools"

IFS=: read -r -a MAIN_AARS < "$T/aar-main.txt" || true
IFS=: read -r -a ALL_AARS < "$T/aar-test.txt" || true

OVERLAYS=() ASSETS=(); declare -A RTXT   # package -> its libraries' R.txt files
for aar in "${ALL_AARS[@]}"; do
  [ -n "$aar" ] || continue
  d=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  case " ${MAIN_AARS[*]} " in
    *" $aar "*) out=$T/classes ;;
    *) out=$T/test-classes ;;
  esac
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  [ "$out" = "$T/classes" ] || continue
  [ -d "$d/assets" ] && ASSETS+=(-A "$d/assets")
  if [ -d "$d/res" ]; then
    aapt2 compile --dir "$d/res" -o "$d/res.zip"
    OVERLAYS=(-R "$d/res.zip" "${OVERLAYS[@]}")   # Maven's first = highest priority = last -R
  fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    RTXT[$pkg]="${RTXT[$pkg]:-} $d/R.txt"
  fi
done
aapt2 compile --dir src/main/res -o "$T/aar/app-res.zip"

# --stable-ids from the hand-kept R: `class TYPE {` ... `int NAME = 0x7f......;`, and for
# styleables `int[] S = { ids };` + `int S_attr = index;` pin attr/attr to ids[index].
# A field such as Theme_App stands for the resource Theme.App when that name exists.
grep -rhoE ' name="[^"]*\.[^"]*"' src/main/res "$T"/aar/*/res/values* 2>/dev/null \
  | sed -E 's/ name="([^"]*)"/\1/' | sort -u > "$T/aar/dotted-names.txt" || true
awk -v pkg="$APP_PKG" -v dotted="$T/aar/dotted-names.txt" '
  BEGIN { while ((getline n < dotted) > 0) { u = n; gsub(/\./, "_", u); real[u] = n } }
  /static final class [a-z]+ *\{/ { match($0, /class [a-z]+/); type = substr($0, RSTART + 6, RLENGTH - 6); next }
  /static final int\[\] [A-Za-z0-9_]+ *= *\{.*\}/ {
    match($0, /\] [A-Za-z0-9_]+/); s = substr($0, RSTART + 2, RLENGTH - 2)
    match($0, /\{.*\}/); ids[s] = substr($0, RSTART + 1, RLENGTH - 2); gsub(/[ \t]/, "", ids[s]); next }
  /static final int [A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+);/ {
    match($0, /int [A-Za-z0-9_]+/); name = substr($0, RSTART + 4, RLENGTH - 4)
    match($0, /= *[0-9a-fA-Fx]+/); v = substr($0, RSTART + 1, RLENGTH - 1); gsub(/ /, "", v)
    if (type != "styleable") { pin[type "/" ((name in real) ? real[name] : name)] = v; next }
    best = ""; for (st in ids) if (index(name, st "_") == 1 && length(st) > length(best)) best = st
    if (best == "") next
    split(ids[best], a, ","); id = a[v + 1]
    if (id ~ /^0x7f/) pin["attr/" substr(name, length(best) + 2)] = id }
  END { for (k in pin) printf "%s:%s = %s\n", pkg, k, pin[k] }' "$APP_R" | sort > "$T/aar/stable-ids.txt"

[ -d src/main/assets ] && ASSETS=(-A src/main/assets "${ASSETS[@]}")
aapt2 link -o "$T/res.apk" --manifest "$MANIFEST" -I "$FW" --auto-add-overlay \
  "${OVERLAYS[@]}" -R "$T/aar/app-res.zip" "${ASSETS[@]}" \
  --stable-ids "$T/aar/stable-ids.txt" --emit-ids "$T/aar/ids.txt" \
  --output-text-symbols "$T/aar/R.txt"

# Each library's R class, as AGP makes it: the symbols of its R.txt with the values of the
# linked table (target/aar/R.txt). The app keeps its hand-kept R.
for pkg in "${!RTXT[@]}"; do
  mkdir -p "$T/gen-r/${pkg//.//}"
  awk -v pkg="$pkg" '
    NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    ($2 " " $3) in val && !seen[$2 " " $3]++ {
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " val[$2 " " $3] ";\n" }
    END { print "package " pkg ";\npublic final class R {"
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
          print "}" }' "$T/aar/R.txt" ${RTXT[$pkg]} > "$T/gen-r/${pkg//.//}/R.java"
done
find "$T/gen-r" -name R.java > "$T/aar/r-sources.txt"
if [ -s "$T/aar/r-sources.txt" ]; then
  "${JAVA_HOME:+$JAVA_HOME/bin/}javac" -nowarn -encoding UTF-8 -d "$T/classes" @"$T/aar/r-sources.txt"
fi

# Robolectric 4.18.1 reads this (binary resources; the manifest comes from the APK).
echo "android_resource_apk=$PWD/$T/res.apk" > "$T/test-classes/com/android/tools/test_config.properties"
