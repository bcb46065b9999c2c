#!/bin/sh
# Builds the app and starts MainActivity under Robolectric, its host here.
set -e
npm ci
c=node_modules/@capacitor/android/capacitor/src/main
mkdir -p build/gen
sed 's|\(.*\):\(.*\):\(.*\)|<dependency org="\1" name="\2" rev="\3"/>|
1i<ivy-module version="2.0"><info organisation="ng.rydlo" module="rider"/><dependencies defaultconfmapping="*->default">
$a</dependencies></ivy-module>' dependencies > build/ivy.xml
java -jar /usr/share/java/ivy.jar -ivy build/ivy.xml -retrieve "build/lib/[artifact]-[revision].[ext]"
res= packages=
for aar in build/lib/*.aar; do
  d=${aar%.aar}; unzip -qo $aar -d $d
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ -d $d/res ] && res="$res -S $d/res"
done
sed -i 's/<id name=/<item type="id" name=/' $(grep -rl '<id name=' build/lib/*/res)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I build/lib/android-all-*.jar \
  -S src/main/res -S $c/res $res -A src/main/assets -A $c/assets -F build/app.ap_ -J build/gen \
  --custom-package com.getcapacitor.android --extra-packages $packages
cp=$(echo build/lib/*.jar build/lib/*/classes.jar | tr ' ' :)
javac -d build/classes -cp $cp $(find src/main/java $c/java build/gen src/test/java -name '*.java')
java -cp src/test/resources:build/classes:$cp org.junit.runner.JUnitCore ng.rydlo.rider.MainActivityTest
