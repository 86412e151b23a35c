#!/usr/bin/env python3
# Grows left-out.txt until the build of the other files compiles: each round builds with Maven and adds the files
# that kotlinc or javac report errors in. Usage: python3 build-tools/left_out.py [build dir]
import re, subprocess, sys, os
os.chdir(os.environ.get('ROOT', os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')))
BD = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else 'target')
def read():
    return [l.strip() for l in open('left-out.txt') if l.strip() and not l.startswith('#')]
def write(s):
    open('left-out.txt','w').write(''.join(p+'\n' for p in sorted(set(s))))
rk = re.compile(r'^\[ERROR\] file://%s/src-in/(\S+?\.(?:kt|java)):\d+' % re.escape(BD))
rj = re.compile(r'^\[ERROR\] %s/src-in/(\S+?\.java):\[\d+' % re.escape(BD))
rk2 = re.compile(r'%s/src-in/(\S+?\.(?:kt|java))' % re.escape(BD))
for it in range(60):
    subprocess.run(['rm', '-rf', BD + '/classes', BD + '/aar-stamps', BD + '/maven-status'])
    r = subprocess.run(['mvn','-B','-o','-q','compile','-Dbuild.dir='+BD], capture_output=True, text=True)
    out = r.stdout + r.stderr
    open(BD + '/left-out-last.log', 'w').write(out)
    if r.returncode == 0:
        print('compiles; left out:', len(read())); break
    bad = set()
    log = open(BD + '/left-out-why.log', 'a')
    for line in out.splitlines():
        m = rk.match(line) or rj.match(line)
        if m:
            f = 'src/main/java/' + m.group(1)
            if f not in bad: log.write(f'round {it}: {line}\n')
            bad.add(f)
    log.close()
    if not bad:
        for m in rk2.finditer(out): bad.add('src/main/java/' + m.group(1))
    if not bad:
        print('failed without file errors; see left-out-last.log in the build dir'); sys.exit(1)
    lo = set(read()); n = len(lo); lo |= bad; write(lo)
    print(f'round {it}: +{len(lo)-n} -> {len(lo)} left out', flush=True)
