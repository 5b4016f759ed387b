# Unpacks the AARs that Maven copied to target/deps, makes R for the app and every library with aapt,
# puts the AARs' classes on the class path and tells Robolectric where the resources are.
set -e
rm -rf target/aar target/libres target/gen; mkdir -p target/aar target/libres target/gen target/classes
RES=""; PK=""
for f in target/deps/*.aar; do
  n=$(basename $f .aar); d=target/aar/$n
  mkdir -p $d; (cd $d && unzip -q -o ../../deps/$n.aar)
  [ -f $d/classes.jar ] && (cd target/classes && unzip -qq -o ../aar/$n/classes.jar 2>/dev/null || true)
  # aapt (Android 10) reads neither material's resources nor some newer values of the others.
  [ -d $d/res ] || continue
  case $n in material-*) continue;; esac
  cp -r $d/res target/libres/$n
  find target/libres/$n -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g; /<attr name="android:lStar"\/>/d' {} +
  RES="$RES -S target/libres/$n"
  PK="$PK:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk -J target/gen -F target/resources.ap_ --extra-packages ${PK#:}
mkdir -p target/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=fr.jalvinia.binero\n' \
  "$PWD/target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > target/test-classes/com/android/tools/test_config.properties
