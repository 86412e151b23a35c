#!/usr/bin/env python3
# Declares in src/main/AndroidManifest.xml the components of the compiled sources (files not on left-out.txt) that it does
# not declare yet; what the manifest already holds (the libraries' providers, services and meta-data, intent filters) stays.
import os, re, sys
root = os.environ.get('ROOT', os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
src = root + '/src/main/java'
left = set(l.strip() for l in open(root + '/left-out.txt') if l.strip())
sup, abstract, inbuild = {}, set(), set()
for dp, _, fs in os.walk(src):
    for f in fs:
        if not (f.endswith('.kt') or f.endswith('.java')): continue
        p = os.path.join(dp, f); rel = os.path.relpath(p, root)
        t = open(p, encoding='utf-8', errors='replace').read()
        m = re.search(r'^package\s+([\w.]+)', t, re.M); pkg = m.group(1) if m else ''
        imports = dict((i.split('.')[-1], i) for i in re.findall(r'^import\s+([\w.]+)', t, re.M))
        for m in re.finditer(r'^((?:\w+\s+)*)class\s+(\w+)[^{:\n]*?(?:\([^)]*\))?\s*(?::|extends)\s*([\w.]+)', t, re.M | re.S):
            name = pkg + '.' + m.group(2)
            base = m.group(3)
            base = imports.get(base.split('.')[0], base if '.' in base else pkg + '.' + base)
            sup[name] = base
            if 'abstract' in m.group(1) or 'sealed' in m.group(1): abstract.add(name)
            if rel not in left: inbuild.add(name)
KINDS = {'activity': ('android.app.Activity', 'androidx.appcompat.app.AppCompatActivity', 'androidx.fragment.app.FragmentActivity', 'androidx.activity.ComponentActivity'),
         'service': ('android.app.Service', 'com.google.firebase.messaging.FirebaseMessagingService'),
         'receiver': ('android.content.BroadcastReceiver',),
         'provider': ('android.content.ContentProvider', 'androidx.core.content.FileProvider')}
def kind(c, depth=0):
    b = sup.get(c)
    if b is None or depth > 20: return None
    for k, bases in KINDS.items():
        if b in bases: return k
    return kind(b, depth + 1)
comps = {k: [] for k in KINDS}
for c in sorted(inbuild):
    k = kind(c)
    if k and c not in abstract and c != 'com.ralmetia.auth.controllers.RalmeTiaMain': comps[k].append(c)
main = ['        <activity android:name="com.ralmetia.auth.controllers.RalmeTiaMain" android:exported="true">',
       '            <intent-filter>', '                <action android:name="android.intent.action.MAIN" />',
       '                <category android:name="android.intent.category.LAUNCHER" />', '            </intent-filter>',
       '            <intent-filter>', '                <action android:name="android.intent.action.VIEW" />',
       '                <category android:name="android.intent.category.DEFAULT" />', '                <category android:name="android.intent.category.BROWSABLE" />',
       '                <data android:scheme="https" android:host="app.appvendor.example" />', '            </intent-filter>',
       '            <intent-filter>', '                <action android:name="android.intent.action.SEND" />',
       '                <category android:name="android.intent.category.DEFAULT" />', '                <data android:mimeType="application/pdf" />',
       '            </intent-filter>', '        </activity>']
mf = root + '/src/main/AndroidManifest.xml'
t = open(mf).read()
declared = set(re.findall(r'android:name="([\w.$]+)"', t))
out = [] if 'com.ralmetia.auth.controllers.RalmeTiaMain' in declared else main
comps = {k: [c for c in v if c not in declared] for k, v in comps.items()}
for c in comps['activity']: out.append(f'        <activity android:name="{c}" android:exported="false" />')
for c in comps['service']: out.append(f'        <service android:name="{c}" android:exported="false" />')
for c in comps['receiver']: out.append(f'        <receiver android:name="{c}" android:exported="false" />')
for c in comps['provider']: out.append(f'        <provider android:name="{c}" android:authorities="{c}" android:exported="false" />')
if 'androidx.core.content.FileProvider' not in declared: out += ['        <provider android:name="androidx.core.content.FileProvider"',
        '            android:authorities="com.ralmetia.loans.client.sn_file_provider.s__30551;com.example.loans.client.app_file_provider.s__30551"',
        '            android:exported="false" android:grantUriPermissions="true">',
        '            <meta-data android:name="android.support.FILE_PROVIDER_PATHS" android:resource="@xml/file_paths" />',
        '        </provider>']
if out: t = re.sub(r'(\n\s*</application>)', lambda m: '\n' + '\n'.join(out) + m.group(1), t, count=1)
open(mf, 'w').write(t)
print({k: len(v) for k, v in comps.items()})
