#!/usr/bin/env python3
# The DI graph (ComponentInjector, DaggerAppComponent) names every injected class, so one class on left-out.txt would keep
# the whole graph, and with it the application, out of the build. This writes the build's copy of the two files without
# the members and statements that name a class on left-out.txt (and, in turn, without what names those). The sources stay
# as they are. Usage: di_filter.py SRC_ROOT OUT_ROOT LEFT_OUT_FILE
import os, re, sys

SRC, OUT, LEFT = sys.argv[1], sys.argv[2], sys.argv[3]
FILES = ['app/di/ComponentInjector.java', 'app/di/DaggerAppComponent.java']
left = [l.strip()[len('src/main/java/'):] for l in open(LEFT) if l.strip() and not l.startswith('#')]

def mask(text):
    """The text with comments, strings and chars blanked (same length), so braces and names are read from code only."""
    out, i, n = list(text), 0, len(text)
    while i < n:
        c = text[i]
        if text.startswith('//', i):
            j = text.find('\n', i); j = n if j < 0 else j
        elif text.startswith('/*', i):
            j = text.find('*/', i + 2); j = n if j < 0 else j + 2
        elif c in '"\'':
            j = i + 1
            while j < n and text[j] != c:
                j += 2 if text[j] == '\\' else 1
            j += 1
        else:
            i += 1; continue
        for k in range(i, min(j, n)):
            if out[k] != '\n': out[k] = ' '
        i = j
    return ''.join(out)

def units(m, start, end):
    """Members or statements between start and end (one block level): (from, to, open brace or -1, close brace)."""
    res, i, depth, begin, first_open = [], start, 0, None, -1
    while i < end:
        c = m[i]
        if begin is None:
            if c.isspace(): i += 1; continue
            begin, first_open = i, -1
        if c == '{':
            if depth == 0 and first_open < 0: first_open = i
            depth += 1
        elif c == '}':
            depth -= 1
            if depth == 0:
                rest = m[i + 1:end].lstrip()
                if not rest or not (rest[0] in ';),.' or re.match(r'(else|catch|finally|while)\b', rest)):
                    res.append((begin, i + 1, first_open, i)); begin = None
        elif c == ';' and depth == 0:
            res.append((begin, i + 1, first_open, -1)); begin = None
        i += 1
    return res

# classes of the left-out files, by qualified name
bad_fq = set()
for rel in left:
    f = os.path.join(SRC, rel)
    if not os.path.exists(f) or not rel.endswith(('.kt', '.java')): continue
    t = open(f, errors='ignore').read()
    pkg = re.search(r'^\s*package\s+([\w.]+)', t, re.M)
    pkg = pkg.group(1) + '.' if pkg else ''
    names = set(re.findall(r'^\s*(?:[\w@]+\s+)*?(?:class|interface|object|enum)\s+(\w+)', t, re.M))
    names.add(os.path.basename(rel).rsplit('.', 1)[0])
    bad_fq |= {pkg + n for n in names}

texts = {f: open(os.path.join(SRC, f)).read() for f in FILES if os.path.exists(os.path.join(SRC, f)) and f not in left}
bad_words = set()
for f, t in texts.items():
    for fq in re.findall(r'^import\s+([\w.]+);', t, re.M):
        if fq in bad_fq: bad_words.add(fq.rsplit('.', 1)[1])
bad_words |= {fq.rsplit('.', 1)[1] for fq in bad_fq if fq.startswith('app.di.') and fq.count('.') == 2}
bad_inline = {fq for fq in bad_fq if '.' in fq}

def is_bad(code):
    words = set(re.findall(r'[A-Za-z_]\w*', code))
    if words & bad_words: return True
    return any(fq in code for fq in bad_inline if fq.rsplit('.', 1)[1] in words)

dropped_sigs = set()

def sig(code):
    h = re.sub(r'\s+', ' ', code.split('{')[0].split(';')[0])
    m = re.search(r'(\w+)\s*\(([^)]*)\)', h)
    return (m.group(1), re.sub(r'\s*\b\w+\s*(,|$)', r'\1', m.group(2)).replace(' ', '')) if m else None

DECL = re.compile(r'\s*(?:@\w+\s+)*(?:(?:private|public|protected|static|final|volatile)\s+)*[\w<>\[\].,? ]+?\s+(\w+)\s*(?:=|;)')

def cut_method(head, cut, a, b):
    cut.append((a, b)); dropped_sigs.add(sig(head))
    if re.search(r'\bprivate\b', head): bad_words.add(sig(head)[0])   # its callers are in this file

def filt(text, m, start, end, cut, in_class=True):
    for a, b, op, cl in units(m, start, end):
        code = m[a:b]
        head = m[a:op] if op >= 0 else code
        if op >= 0 and re.search(r'\b(class|interface|enum)\b', head):
            filt(text, m, op + 1, cl, cut, True); continue
        is_method = op >= 0 and head.strip().endswith(')') and sig(head) and not re.match(r'\s*(if|for|while|switch|try|synchronized|catch)\b', head)
        if is_method:
            if is_bad(head) or sig(head) in dropped_sigs:
                cut_method(head, cut, a, b); continue
            body_cut = []
            filt(text, m, op + 1, cl, body_cut, False)
            if any(re.search(r'\breturn\b', m[x:y]) for x, y in body_cut) and not re.search(r'\bvoid\s+\w+\s*\(', head):
                cut_method(head, cut, a, b); continue
            cut.extend(body_cut); continue
        if op < 0 and code.rstrip().endswith(');') and re.match(r'\s*(?:(?:public|abstract)\s+)*[\w<>\[\].,? ]+?\s+\w+\s*\([^;]*\)\s*;$', code.strip()) and '=' not in code:
            if is_bad(code) or sig(code) in dropped_sigs: cut.append((a, b))   # an interface method
            continue
        if is_bad(code):
            cut.append((a, b))
            d = DECL.match(code) if in_class else None
            if d: bad_words.add(d.group(1))   # a field: what reads it goes too

out = {}
for rnd in range(30):
    before = (len(bad_words), len(dropped_sigs))
    for f in sorted(texts, reverse=True):   # DaggerAppComponent first, then the interface it implements
        t = texts[f]; mk = mask(t); cut = []
        body = mk.index('{', re.search(r'\b(class|interface)\b', mk[mk.index('\npublic'):]).start() + mk.index('\npublic'))
        filt(t, mk, body + 1, mk.rindex('}'), cut)
        keep, last = [], 0
        for a, b in sorted(cut):
            keep.append(t[last:a]); last = b
        keep.append(t[last:])
        r = ''.join(keep)
        r = re.sub(r'^import\s+([\w.]+);\n', lambda mm: '' if mm.group(1) in bad_fq else mm.group(0), r, flags=re.M)
        out[f] = r
    if (len(bad_words), len(dropped_sigs)) == before: break

for f, r in out.items():
    p = os.path.join(OUT, f); os.makedirs(os.path.dirname(p), exist_ok=True)
    open(p, 'w').write(r)
print('di_filter: %d left-out names, %d members cut' % (len(bad_words), len(dropped_sigs)))
