# Writes src/main/res/layout/<layout>.xml for each layout the app mapper (DataBinderMapperImpl) names, with the
# views its binding class looks up (id map slots, binding_N tags, includes, root tag layout/<name>_0), and
# res/values/public_binding.xml pinning the numeric ids. Ids are named after the base binding field or the
# binding local that receives the view, else <layout>_v<slot>. Run from anywhere: python3 tools/gen_binding_layouts.py
import re, os, sys
import os.path
root=os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
J=root+'/src/main/java/'
mapper=open(J+'com/lorberex/sportsfan/footballfan/DataBinderMapperImpl.java').read()
pairs=re.findall(r'"layout/(\w+)_0"\.equals\(tag\)\)\s*\{\s*return new (\w+)\(', mapper)
names={}   # numeric id -> name
layouts={}
skipped=[]
FW={'View','ViewStub','SurfaceView','TextureView'}
def fqn(cls, imports):
    if '.' in cls: return cls
    for imp in imports:
        if imp.endswith('.'+cls):
            if imp.startswith('android.widget.') or (imp.startswith('android.view.') and cls in FW) or imp.startswith('android.webkit.'):
                return cls
            return imp
    return cls
def vg(cls):
    return any(k in cls for k in ('Layout','ScrollView','CardView','Group','Toolbar','Pager','Bar')) and not cls.endswith('ProgressBar') and not cls.endswith('RatingBar') and not cls.endswith('SeekBar')
for layout, b in pairs:
    src=open(J+'app/binding/%s.java'%b).read()
    imports=re.findall(r'import ([\w.]+);', src)
    base=re.search(r'extends\s+(\w+)', src).group(1)
    ids=[(int(a),int(b2)) for a,b2 in re.findall(r'\.put\((\d{10}),\s*(\d+)\)', src)]
    m=re.search(r'mapBindings\([^,]+,[^,]+,\s*(\d+)\s*,\s*(\w+)', src)
    if not m: skipped.append((layout,b,'no mapBindings')); continue
    n=int(m.group(1)); inc=m.group(2)
    incs={}
    if inc!='null':
        for nm,sl in re.findall(r'setIncludes\(\s*0\s*,\s*new String\[\]\s*\{\s*"(\w+)"\s*\}\s*,\s*new int\[\]\s*\{\s*(\d+)\s*\}', src):
            incs[int(sl)]=nm
        if not incs: skipped.append((layout,b,'includes not parsed')); continue
    casts={}
    for c,s in re.findall(r'\(\s*([\w.]+)\s*\)\s*\w+\s*\[\s*(\d+)\s*\]', src):
        casts.setdefault(int(s),c)
    # field names via base ctor
    slotname={}
    bp=J+'app/binding/%s.java'%base
    sup=re.search(r'super\(\s*\w+\s*,\s*\w+\s*,(.*?)\);', src, re.S)
    if os.path.exists(bp) and sup:
        bsrc=open(bp).read()
        imports+=re.findall(r'import ([\w.]+);', bsrc)
        cm=re.search(r'public\s+%s\s*\(([^)]*)\)\s*\{(.*?)\n\s*\}'%base, bsrc, re.S)
        if cm:
            params=[p.strip().split()[-1] for p in cm.group(1).split(',')][2:]
            assigns=dict((v,f) for f,v in re.findall(r'this\.(\w+)\s*=\s*(\w+);', cm.group(2)))
            args=[a for a in re.findall(r'\w+\s*\[\s*(\d+)\s*\]|(?<=,)\s*(\w+)\s*(?=,|$)', sup.group(1))]
            lv=dict((v,sl) for v,sl in re.findall(r'[\w.]+\s+(\w+)\s*=\s*\([\w.]+\)\s*\w+\s*\[\s*(\d+)\s*\]', src))
            sargs=[]
            for a in [x.strip() for x in re.sub(r'\s+',' ',sup.group(1)).split(',')]:
                m2=re.search(r'\[\s*(\d+)\s*\]', a)
                sargs.append(m2.group(1) if m2 else lv.get(a.split()[-1] if a else a, '-1'))
            if len(sargs)==len(params):
                for s,p in zip(sargs,params):
                    if p in assigns: slotname[int(s)]=assigns[p]
    for v,sl in re.findall(r'[\w.]+\s+(\w+)\s*=\s*\([\w.]+\)\s*\w+\s*\[\s*(\d+)\s*\]', src):
        if not re.match(r'^(imageView|linearLayout|textView|view|relativeLayout|cardView|card|root\w*)\d*$', v):
            slotname.setdefault(int(sl), v)
    idslot={s:i for i,s in ids}
    rootcls=fqn(casts.get(0,'LinearLayout'),imports)
    kids=[]
    for s in range(1,n):
        if s in incs:
            kids.append('        <include layout="@layout/%s" />'%incs[s]); continue
        cls=fqn(casts.get(s,'View'),imports)
        attrs=''
        if s in idslot:
            num=idslot[s]
            nm=names.get(num) or slotname.get(s) or '%s_v%d'%(layout,s)
            if num not in names:
                if nm in names.values(): nm='%s_%s'%(layout,nm)
                names[num]=nm
            attrs+=' android:id="@+id/%s"'%names[num]
        else:
            attrs+=' android:tag="binding_%d"'%s
        if cls.endswith('TextView') or cls.endswith('Button') or cls.endswith('EditText'):
            attrs+=' android:text=""'
        kids.append('        <%s%s\n            android:layout_width="match_parent"\n            android:layout_height="wrap_content" />'%(cls,attrs))
    body='\n'.join(kids)
    if not vg(rootcls) and kids:
        skipped.append((layout,b,'root %s not a ViewGroup'%rootcls)); continue
    wrap = rootcls.endswith('ScrollView') and kids
    if wrap and incs: skipped.append((layout,b,'include under a ScrollView root')); continue
    x='<?xml version="1.0" encoding="utf-8"?>\n<%s xmlns:android="http://schemas.android.com/apk/res/android"\n    android:layout_width="match_parent"\n    android:layout_height="wrap_content"\n    android:tag="layout/%s_0"%s>\n'%(rootcls,layout,' android:orientation="vertical"' if rootcls in('LinearLayout',) else '')
    if wrap:
        x+='    <LinearLayout\n        android:layout_width="match_parent"\n        android:layout_height="wrap_content"\n        android:orientation="vertical">\n'+body+'\n    </LinearLayout>\n'
    elif kids: x+=body+'\n'
    x+='</%s>\n'%rootcls
    layouts[layout]=x
os.makedirs(root+'/src/main/res/layout',exist_ok=True)
for l,x in layouts.items():
    open(root+'/src/main/res/layout/%s.xml'%l,'w').write(x)
pub=['<?xml version="1.0" encoding="utf-8"?>','<resources>']
LAYOUTS={'back_header':2131558539,'home_header':2131558652,'item_fan_seach_list':2131558665,'item_fans_know':2131558666,
 'item_news_and_post':2131558677,'item_news_seach_list':2131558678,'item_user_seach_list':2131558681,'top_headerview':2131558974}
for nm,num in sorted(LAYOUTS.items(), key=lambda x:x[1]):
    pub.append('    <public type="layout" name="%s" id="0x%08x"/>'%(nm,num))
pub.append('    <!-- view ids that the bindings\' id maps use, named after the binding field they fill (or layout_vSLOT where no field names it) -->')
for num,nm in sorted(names.items()):
    pub.append('    <public type="id" name="%s" id="0x%08x"/>'%(nm,num))
for num,nm in sorted(names.items()):
    pub.append('    <item type="id" name="%s" />'%nm)
pub.append('</resources>')
open(root+'/src/main/res/values/public_binding.xml','w').write('\n'.join(pub)+'\n')
print(len(layouts),'layouts', len(names),'ids')
for s in skipped: print('skipped',s)
