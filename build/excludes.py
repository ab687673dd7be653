#!/usr/bin/env python3
"""Finds the sources of src/main/java that can't compile yet and writes them as the compiler's exclude list in
pom.xml (between the EXCLUDES markers). Run after `mvn generate-sources`; repeats javac until what is left compiles."""
import os, re, subprocess, sys
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt', '-Dmdep.includeScope=provided'], check=True)
cp = 'target/classes:' + open('target/cp.txt').read().strip()
src = sorted(os.path.join(d, f) for base in ['src/main/java'] for d, _, fs in os.walk(base) for f in fs if f.endswith('.java'))
extra = sorted(os.path.join(d, f) for base in ['stubs/android', 'target/generated-sources/r'] if os.path.isdir(base)
               for d, _, fs in os.walk(base) for f in fs if f.endswith('.java'))
excluded = set()
while True:
    files = [f for f in src if f not in excluded] + extra
    open('/tmp/javac-files.txt', 'w').write('\n'.join(files))
    r = subprocess.run(['javac', '-nowarn', '-source', '8', '-target', '8', '-encoding', 'UTF-8', '-proc:none', '-Xmaxerrs', '100000',
                        '-cp', cp, '-d', '/tmp/javac-out', '@/tmp/javac-files.txt'], capture_output=True, text=True)
    bad = set(m for m in re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M))
    bad_src = {b for b in bad if b.startswith('src/main/java')}
    if r.returncode == 0:
        break
    if not bad_src:
        sys.stderr.write(r.stderr[-5000:]); sys.exit('errors outside src/main/java')
    excluded |= bad_src
    print(len(excluded), 'excluded', file=sys.stderr)
pom = open('pom.xml', encoding='utf-8').read()
lines = ''.join('            <exclude>%s</exclude>\n' % f[len('src/main/java/'):] for f in sorted(excluded))
pom = re.sub(r'(<!--EXCLUDES-->\n)(.*?)(          </excludes>)', lambda m: m.group(1) + lines + m.group(3), pom, flags=re.S)
open('pom.xml', 'w', encoding='utf-8').write(pom)
print(len(excluded), 'of', len(src), 'left out')
