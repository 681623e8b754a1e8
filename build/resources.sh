#!/usr/bin/env bash
# Android resources with Debian's aapt (v1), run by Maven in generate-sources:
# unpacks the AARs listed in target/aars.txt, puts their classes into target/classes, rewrites the
# aapt2-only syntax of their resources for aapt v1, links the app's resources against them into
# target/android/resources.ap_, writes R for the app and for each library, and writes the config
# that tells Robolectric where the manifest and the resources are.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
app=com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer
aars=$t/aar gen=$t/generated-sources/r out=$t/android
rm -rf "$aars" "$gen" "$out"
mkdir -p "$aars" "$gen" "$out/ids/values" "$out/shim" "$t/classes" "$t/generated-test-resources/com/android/tools"

res=() libs=() i=0
for aar in $(tr ':' '\n' < "$t/aars.txt" | grep '\.aar$'); do
  d=$aars/$(printf %02d $i)-$(basename "$aar" .aar); i=$((i + 1))
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes" -x 'META-INF/*'
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && libs+=("$d")
done

# aapt v1 forms of what aapt2 also accepts; the meaning is unchanged.
find "$aars" -path '*/res/values*' -name '*.xml' -exec perl -pi -e '
  s#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
  s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="$1"#g;
  s#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="$1"#g;
  s#<dimen name="([^"]*)">([^<]*%)</dimen>#<item name="$1" type="dimen">$2</item>#g' {} +
# Macros (material) are inlined where they are used.
perl -ne 'print "$1\t$2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g' "$aars"/*/res/values/values.xml > "$out/macros.tsv"
if [ -s "$out/macros.tsv" ]; then
  grep -rlE '@macro/|<macro ' "$aars" --include='*.xml' | xargs perl -i -pe '
    BEGIN { open M, "<", "'"$out/macros.tsv"'"; while (<M>) { chomp; my ($k, $v) = split /\t/; $m{$k} = $v } }
    s#\@macro/([\w.]+)#$m{$1}#g; s#\s*<macro name="[^"]+">[^<]*</macro>##g'
fi
# aapt v1 needs each id declared before an @id/ reference to it.
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$root/src/main/res" "$aars"/*/res | sed 's#@+id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$out/ids/values/ids.xml"

fw=/usr/share/android-framework-res/framework-res.apk
aapt package -f -x -M "$root/build/shim/AndroidManifest.xml" -S "$root/build/shim/res" -I "$fw" -F "$out/shim.apk"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  -S "$out/ids" -I "$out/shim.apk" -I "$fw" -J "$gen" --output-text-symbols "$out" -F "$out/resources.ap_" \
  2>&1 | grep -v 'entry index beyond' || true
[ -f "$out/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }

# Each library's R holds the symbols of its own R.txt with the app's final values, as the Android
# Gradle plugin makes them.
for d in "${libs[@]}"; do
  pkg=$(perl -ne 'print $1 if /package="([^"]+)"/' "$d/AndroidManifest.xml")
  dir=$gen/${pkg//.//}
  [ "$pkg" = "$app" ] || [ -f "$dir/R.java" ] && continue
  mkdir -p "$dir"
  awk -v pkg="$pkg" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 " " $3] = v; next }
    ($2 " " $3) in val {
      if (!($2 in seen)) { seen[$2] = 1; order[++n] = $2 }
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " val[$2 " " $3] ";\n" }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (k = 1; k <= n; k++) print "  public static final class " order[k] " {\n" body[order[k]] "  }"
      print "}" }' "$out/R.txt" "$d/R.txt" > "$dir/R.java"
done

cat > "$t/generated-test-resources/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=$app
EOF
