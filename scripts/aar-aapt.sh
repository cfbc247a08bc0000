#!/usr/bin/env bash
# AARs and Android resources for the Maven build (run by exec-maven-plugin in generate-sources).
# In:  target/aar/main.cp, target/aar/all.cp  (dependency:build-classpath, includeTypes=aar:
#      the AAR files of scope runtime / test, in class-path order)
# Out: target/classes/**        classes of every compile/runtime AAR (classes.jar + libs/*.jar)
#      target/test-classes/**   classes of test-only AARs (androidx.test:monitor, ...)
#      target/aar/<g>/<a>/<v>/  res/, AndroidManifest.xml of each AAR
#      target/generated-sources/aapt/**/R.java  R of each AAR package (+ app's unless hand-written)
#      target/aapt/resources.ap_, target/aapt/AndroidManifest.xml  (for Robolectric, see test_config.properties)
set -euo pipefail
export LC_ALL=C
BASE=$1 OUT=$2 PKG=$3 FW=$4 REPO=$5 APPPKGS=${6:-}   # APPPKGS: more packages that get the app's R
MAIN=$BASE/src/main
GEN=$OUT/generated-sources/aapt
WORK=$OUT/aapt
for t in aapt unzip; do command -v $t >/dev/null ||
  { echo "aar-aapt.sh: $t missing; run: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }; done
[ -f "$FW" ] || { echo "aar-aapt.sh: $FW missing; run: apt-get install -y android-framework-res" >&2; exit 1; }

aars() { tr ':' '\n' < "$1" | grep '\.aar$' || true; }
unpack() { # $1 = aar file, $2 = dir for its classes; echoes the AAR's own dir
  local rel=${1#"$REPO"/}; local d=$OUT/aar/${rel%/*}
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qq -o "$1" 'classes.jar' 'libs/*.jar' 'res/*' 'assets/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null ||
      [ $? -eq 11 ] || { echo "aar-aapt.sh: cannot unzip $1" >&2; exit 1; }   # 11 = some pattern not in this AAR
    # aapt2-only syntax that aapt v1 rejects: <id name="x"/>  ->  <item type="id" name="x"/>
    [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec \
      sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    # constraintlayout: format= on android:alpha/translation* inside a declare-styleable redefines them
    [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec \
      sed -i -E 's#<attr format="[^"]*" (name="android:(alpha|translationX|translationY|translationZ)")#<attr \1#g' {} +
    # material: forward references @id/x in layouts that declare x later
    [ -d "$d/res" ] && find "$d/res" -path '*/layout*/material_*.xml' -exec \
      sed -i -E 's#"@id/#"@+id/#g' {} +
    touch "$d/.done"
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qq -o "$j" -d "$2" || { echo "aar-aapt.sh: cannot unzip $j" >&2; exit 1; }; }
  done
  echo "$d"
}

mkdir -p "$OUT/classes" "$OUT/test-classes"
RES=(); [ -d "$MAIN/res" ] && RES+=(-S "$MAIN/res")   # app's res first: leftmost -S wins
PKGS=(); AASSETS=()
for f in $(aars "$OUT/aar/main.cp"); do
  d=$(unpack "$f" "$OUT/classes")
  [ -d "$d/assets" ] && AASSETS+=("$d/assets")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
for f in $(aars "$OUT/aar/all.cp"); do
  grep -qF "$f" "$OUT/aar/main.cp" || unpack "$f" "$OUT/test-classes" >/dev/null
done

HAND=$(find "$MAIN/java" -name R.java 2>/dev/null | sort)   # hand-written R classes, if any

# aapt only when an input changed (res, assets, manifest, AAR list, hand-written R, this script)
STAMP=$WORK/.stamp
if [ -f "$STAMP" ] && [ -d "$GEN" ] && [ -z "$(find "$MAIN/res" "$MAIN/assets" "$MAIN/AndroidManifest.xml" \
     "$OUT/aar/main.cp" "$0" $HAND -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  echo "aar-aapt.sh: resources up to date"; exit 0
fi
rm -rf "$GEN" "$WORK"; mkdir -p "$GEN" "$WORK/r"
# assets: aapt v1 takes one -A; merge AAR assets, then the app's over them
ASSETS=()
if [ -d "$MAIN/assets" ] || [ ${#AASSETS[@]} -gt 0 ]; then
  mkdir -p "$WORK/assets"
  for ((i=${#AASSETS[@]}-1; i>=0; i--)); do cp -r "${AASSETS[$i]}/." "$WORK/assets/"; done
  [ -d "$MAIN/assets" ] && cp -r "$MAIN/assets/." "$WORK/assets/"
  ASSETS=(-A "$WORK/assets")
fi
EXTRA=$(IFS=:; echo "${PKGS[*]}")${APPPKGS:+:$APPPKGS}
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MAIN/AndroidManifest.xml" -I "$FW" "${RES[@]}" "${ASSETS[@]}" \
  -J "$WORK/r" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$WORK/resources.ap_"
cp "$MAIN/AndroidManifest.xml" "$WORK/AndroidManifest.xml"

# App R: a hand-written R.java in the sources wins (its ids pinned by res/values/public.xml);
# aapt's R for that package then goes aside to target/aapt/r-app. Every hand-written R.java
# under src/main/java (app and former library modules: one resource table) is checked against it.
APPR=${PKG//.//}/R.java
if [ -n "$HAND" ]; then
  ints() { # "class.field value" for each int constant of an R.java, value in decimal
    awk '/static final class /{for(i=1;i<=NF;i++) if($i=="class"){c=$(i+1); sub(/\{.*/,"",c)}}
         /static final int [A-Za-z0-9_]+ *=/{l=$0; sub(/.*static final int /,"",l); sub(/;.*/,"",l);
           split(l,kv,"="); gsub(/ /,"",kv[1]); gsub(/ /,"",kv[2]); print c "." kv[1], kv[2]}' "$1" |
    while read -r k v; do echo "$k $((v))"; done | sort
  }
  ints "$WORK/r/$APPR" > "$WORK/aapt-ids.txt"
  for h in $HAND; do
    bad=$(join -a1 -e MISSING -o 0,1.2,2.2 <(ints "$h") "$WORK/aapt-ids.txt" | awk '$2!=$3')
    if [ -n "$bad" ]; then
      echo "aar-aapt.sh: ${h#"$BASE"/} differs from aapt's table; pin these in res/values/public.xml:" >&2
      echo "field hand-written aapt" >&2; echo "$bad" | head -50 >&2; exit 1
    fi
  done
  for h in $HAND; do   # a hand-written R replaces aapt's R of the same package
    rel=${h#"$MAIN/java/"}
    [ -f "$WORK/r/$rel" ] && { mkdir -p "$WORK/r-app/${rel%/*}"; mv "$WORK/r/$rel" "$WORK/r-app/$rel"; }
  done
fi
cp -r "$WORK/r/." "$GEN/"
touch "$STAMP"
echo "aar-aapt.sh: $(echo "$EXTRA" | tr ':' '\n' | grep -c .) AAR packages with res; R.java for $(find "$GEN" -name R.java | wc -l) packages"
