#!/bin/sh
set -e
command -v aapt || { apt-get update; apt-get install -y aapt; }
mvn -q dependency:resolve
m=~/.m2/repository
mkdir -p target/res/values target/test-classes
awk -F'[ ;]+' 'BEGIN{print "<resources>"}/class/{t=$6}/ int /&&t!~/^[csx]/{if(t=="id")print "<item type=\"id\" name=\""$5"\"/>";print "<public type=\""t"\" name=\""$5"\" id=\""$7"\"/>"}END{print "</resources>"}' src/main/java/com/example/stepcounter/R.java >target/res/values/public.xml
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S target/res -I $m/org/robolectric/android-all/14-robolectric-10818077/android-all-14-robolectric-10818077.jar -F target/res.apk
(cd target/test-classes; jar xf $m/androidx/test/monitor/*/monitor-*.aar classes.jar; jar xf classes.jar)
mvn test -Dmaven.compiler.source=17 -Dmaven.compiler.target=17
