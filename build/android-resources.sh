#!/usr/bin/env bash
# Links the app's resources with Debian's aapt (aapt1), the way ../shared/ANDROID-BUILD.md
# describes: unpacks the AARs that Maven copied into target/aar-files, puts their classes into
# target/classes, rewrites the library resources that aapt1 can't read, links everything in one
# call into R classes that share ids, and writes BuildConfig and Robolectric's test_config.
# Run by Maven at generate-sources from the project's root (pom.xml passes the environment).
set -euo pipefail

TARGET=target
AARS="$TARGET/aar-files"
UNPACKED="$TARGET/aars"
APP_RES="$TARGET/app-res"
R_ALL="$TARGET/generated-sources/r-all"
PACKAGE=lv.zalvevan.droid.landlordy
: "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}" "${TARGET_SDK:=34}"
: "${BUILD_TYPE:=debug}" "${GEN_APP:=$TARGET/generated-sources/r-app}"
: "${GEN_LIBS:=$TARGET/generated-sources/r-libs}" "${CLASSES:=$TARGET/classes}"
TEST_CLASSES="$TARGET/test-classes"

# 1. Unpack each AAR once (again when the set of AARs changes).
stamp="$UNPACKED/.stamp"
if [ ! -f "$stamp" ] || [ "$(ls "$AARS")" != "$(cat "$stamp")" ]; then
    rm -rf "$UNPACKED"
    mkdir -p "$UNPACKED"
    for aar in "$AARS"/*.aar; do
        dir="$UNPACKED/$(basename "$aar" .aar)"
        unzip -q -o "$aar" -d "$dir"
        # Library resources that aapt1 rejects, rewritten as the recipe says.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
            find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
                s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
                s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
                s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g;
                s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;
                s{<dimen name="([^"]+)">([0-9.]+%)</dimen>}{<item name="$1" type="dimen">$2</item>}g;
            ' {} +
            find "$dir/res" -name '*.xml' -not -path '*/values*' -exec perl -pi -e 's|"\@id/|"\@+id/|g' {} +
        fi
    done
    ls "$AARS" > "$stamp"
fi

# 2. Every AAR's classes go where kotlinc, javac and surefire already look.
mkdir -p "$CLASSES"
for jar in "$UNPACKED"/*/classes.jar "$UNPACKED"/*/libs/*.jar; do
    # Exit code 11: a jar that holds nothing but META-INF.
    [ -f "$jar" ] && { unzip -q -o "$jar" -d "$CLASSES" -x 'META-INF/*' || [ $? = 11 ]; }
    # kotlinc finds a library's top-level functions (LiveData.map, withTransaction...) through its
    # .kotlin_module file.
    [ -f "$jar" ] && { unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$CLASSES" 2>/dev/null || true; }
done

# 3. The app's resources, with forward id references made into definitions.
rm -rf "$APP_RES" "$R_ALL"
mkdir -p "$APP_RES" "$R_ALL"
cp -r src/main/res/. "$APP_RES"/
find "$APP_RES" -name '*.xml' -not -path '*/values*' -exec perl -pi -e 's|"\@id/|"\@+id/|g' {} +

# 4. One aapt call: the app's R, app.R (which 15 files import) and every library's R share ids.
res_args=(-S "$APP_RES")
packages=(app)
for dir in "$UNPACKED"/*; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -f "$dir/AndroidManifest.xml" ]; then
        pkg=$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml")
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version "$TARGET_SDK" \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" "${res_args[@]}" \
    --extra-packages "$extra" -J "$R_ALL" -F "$TARGET/app-resources.ap_"

# 5. Comments out of the R files; the app's own R (and app.R) apart from the libraries'.
find "$R_ALL" -name R.java -exec perl -0pi -e 's|/\*.*?\*/||gs; s|\n\s*\n|\n|g' {} +
rm -rf "$GEN_APP" "$GEN_LIBS"
mkdir -p "$GEN_APP/${PACKAGE//.//}" "$GEN_APP/app" "$GEN_LIBS"
mv "$R_ALL/${PACKAGE//.//}/R.java" "$GEN_APP/${PACKAGE//.//}/"
mv "$R_ALL/app/R.java" "$GEN_APP/app/"
mv "$R_ALL"/* "$GEN_LIBS"/

# 6. BuildConfig, as the Android build would write it.
debug=false
[ "$BUILD_TYPE" = debug ] && debug=true
cat > "$GEN_APP/${PACKAGE//.//}/BuildConfig.java" <<JAVA
package $PACKAGE;

public final class BuildConfig {
    public static final boolean DEBUG = $debug;
    public static final String APPLICATION_ID = "$PACKAGE";
    public static final String BUILD_TYPE = "$BUILD_TYPE";
}
JAVA

# 7. Where Robolectric finds the manifest and the linked resources.
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$TARGET/app-resources.ap_
android_custom_package=$PACKAGE
PROPS
