/*
 * Keeps Gradle dependency declarations as plain strings, one `build.gradle` line per element. Each
 * line carries the four-space indent and the `implementation` keyword, so the lines can be joined
 * with newlines and placed inside a `dependencies { }` block as they are. Nothing is parsed or
 * checked. The strings are copied as text, so a line that is not valid Gradle would only fail when
 * a build script containing it is evaluated.
 */
package app.planting;

/**
 * Declared final with only a static field, so the array is reached through the class name and
 * never through an instance.
 */
public final class GradleDependencies {

    public final static String[] dependencies = new String[]{
            "    implementation fileTree(include: ['*.jar', '*.aar'], dir: 'libs')",
            "    implementation 'androidx.appcompat:appcompat:1.1.0'",
            "    implementation 'androidx.constraintlayout:constraintlayout:1.1.3'",
            "    implementation 'androidx.legacy:legacy-support-v4:1.0.0'",
            "    implementation 'com.google.android.material:material:1.2.1'",
            "    implementation 'androidx.multidex:multidex:2.0.1'",
            "    implementation 'androidx.recyclerview:recyclerview:1.1.0'",
            "    implementation 'com.jakewharton:butterknife:10.1.0'",
            "    implementation 'com.trello:rxlifecycle-components:0.6.1'",
            "    implementation 'com.github.bumptech.glide:glide:4.11.0'",
            "    implementation 'com.daimajia.easing:library:2.0@aar'",
            "    implementation 'com.daimajia.androidanimations:library:2.3@aar'",
            "    implementation 'com.alibaba:fastjson:1.2.56'",
            "    implementation 'com.github.goweii:AnyLayer:2.5.0'",
            "    implementation 'com.tencent.bugly:crashreport:3.4.4'",
            "    implementation 'com.tencent.bugly:nativecrashreport:3.9.2'",
            "    implementation 'com.muddzdev:styleabletoast:2.2.3'",
            "    implementation 'com.ms:Banner-androidx:2.3.17'",
            "    implementation 'jp.wasabeef:glide-transformations:4.1.0'",
            "    implementation 'com.yanzhenjie.recyclerview:support:1.3.2'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiSdk_cn:2.8.6'",
            "    implementation 'com.gitee.dvoyages:Android_BafenyiAd_cn:v3.0.10'",
            "    implementation 'cn.jiguang.sdk:jcore:3.1.0'",
            "    implementation 'cn.jiguang.sdk:janalytics:2.1.4'",
            "    implementation 'cn.jiguang.sdk:jpush:4.4.0'",
            "    implementation 'com.huawei.hms:push:5.3.0.301'",
            "    implementation 'cn.jiguang.sdk.plugin:huawei:4.4.0'",
            "    implementation 'cn.jiguang.sdk.plugin:xiaomi:4.4.0'",
            "    implementation 'cn.jiguang.sdk.plugin:oppo:4.4.0'",
            "    implementation 'cn.jiguang.sdk.plugin:vivo:4.4.0'",
            "    implementation 'cn.jiguang.sdk.plugin:meizu:4.4.0'",
            "    implementation 'com.haibin:calendarview:3.6.8'",
            "    implementation 'com.github.open-android:WheelPicker:v1.0.0'",
            "    implementation 'com.github.smarxpan:NotchScreenTool:0.0.1'",
            "    implementation 'org.greenrobot:eventbus:3.2.0'",
            "    implementation 'com.google.code.gson:gson:2.8.9'",
            "    implementation  'com.tencent.mm.opensdk:wechat-sdk-android-without-mta:6.6.5'",
            "    implementation 'com.bafenyi.security:security:1.0.0'",
            "    implementation 'com.bafenyi.settings:ui_style_8:1.0.0'",
            "    implementation 'org.jsoup:jsoup:1.11.3'",
            "    implementation 'com.haibin:calendarview:3.6.8'",
            "    implementation 'com.bafenyi.perpetual_calendar:ui_style_2:1.0.0@aar'",
            "    implementation 'com.bafenyi.educationofficialdoc:core:1.0.0@aar'",
            "    implementation 'com.bafenyi.educationofficialdoc:ui_style_3:1.0.0@aar'",
            "    implementation 'com.bafenyi.calculator:ui_style_4:1.0.0@aar'",
            "    implementation 'com.bafenyi.ruler:ui_style_2:1.0.0@aar'",
            "    implementation 'com.bafenyi.barrage:ui_style_2:1.0.0'",
    };

}
