#!/bin/bash
# Run by exec-maven-plugin in generate-sources (bash aapt.sh). Needs: unzip, perl, aapt (Debian).
#  1. unzip every AAR (target/aar/*.aar -> target/aar/<name>/) and put its classes.jar + libs/*.jar
#     into target/classes (test-only AARs from target/aar-test: into target/test-classes)
#  2. make aapt v1 accept the AARs' res (a few aapt2-era constructs are rewritten)
#  3. aapt: the app's R.java + R.txt, and target/resources.ap_ (compiled resources for Robolectric)
#  4. one small R.java per library package: the symbols of that AAR's R.txt with the app's final ids
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")"
T=target

extract() {  # $1 = dir holding *.aar, $2 = where their classes go
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    d=${f%.aar}; rm -rf "$d"; unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -q -o "$j" -d "$2"; done
  done
}
extract $T/aar $T/classes
extract $T/aar-test $T/test-classes

# aapt v1 cannot read some constructs that aapt2-built AARs contain; rewrite them in place:
#   <macro name="m">v</macro> + "@macro/m"  -> v inlined           (Material >= 1.6)
#   <id name="x"/>                          -> <item type="id" name="x"/>
#   <attr format=".." name="android:x"/>    -> <attr name="android:x"/>   (constraintlayout)
#   "@id/x" outside values/                 -> "@+id/x"   (aapt v1 has no forward references to ids)
#   <dimen name="x">30%</dimen>             -> <item name="x" type="dimen">30%</item>
mapfile -d '' xmls < <(find $T/aar -path '*/res/*' -name '*.xml' -print0)
perl -ne 'print "$1\t$2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g' "${xmls[@]}" > $T/macros.tsv
perl -pi -e 'BEGIN { open M, "<", "'$T'/macros.tsv" or die; while (<M>) { chomp; ($k, $v) = split /\t/; $m{$k} = $v } }
  s/<macro name="[^"]*">[^<]*<\/macro>//g;
  s/\@macro\/(\w+)/$m{$1}/g;
  s/<id name=/<item type="id" name=/g;
  s/<attr format="[^"]*" name="android:/<attr name="android:/g;
  s/"\@id\//"\@+id\//g unless $ARGV =~ m{/values[^/]*/};
  s/<dimen name="([^"]+)">([^<]*%p?)<\/dimen>/<item name="$1" type="dimen">$2<\/item>/g;' "${xmls[@]}"

# The support library (com.android.support, ucrop's AppCompat) defines again many attributes of AndroidX, and aapt v1
# refuses an attribute defined twice with other enum/flag values ("already defined with incompatible format"). As a
# resource merger keeps one definition, the support res keep only a reference to those (inside a styleable) or drop
# them (top level), and the AndroidX definition stands; every other support resource is linked as it is.
sup=($T/aar/com.android.support.*/res/values/values.xml)
if [ ${#sup[@]} -gt 0 ]; then
  perl -0pi -e 'BEGIN { for my $f (glob("'$T'/aar/*/res/values/values.xml")) { next if $f =~ m{/com\.android\.support\.};
      open my $h, "<", $f or die; local $/; my $x = <$h>; $def{$1} = 1 while $x =~ /<attr\b[^>]*\bname="([^"]+)"/g } }
    s{^( *)<attr\b([^>]*?)(?:/>|>.*?</attr>)}{ my ($i, $a, $all) = ($1, $2, $&); my ($n) = $a =~ /\bname="([^"]+)"/;
      !$def{$n} ? $all : length($i) > 4 ? "$i<attr name=\"$n\"/>" : "" }gmse' "${sup[@]}"
fi
# Its layouts of the same names as AndroidX's (abc_screen_simple...) name its own classes (android.support.v7...): they
# are linked as support_<name> (and included so), and its R (step 4) gives each layout the id of that copy.
for f in $T/aar/com.android.support.*/res/layout*/*.xml; do
  if grep -q 'android\.support\.' "$f"; then n=$(basename "$f" .xml); echo "$n"; mv "$f" "$(dirname "$f")/support_$n.xml"; fi
done | sort -u > $T/support-layouts.txt
if [ -s $T/support-layouts.txt ]; then
  perl -pi -e 'BEGIN { open L, "<", "'$T'/support-layouts.txt"; chomp(@l = <L>); $re = join "|", @l }
    s{\@layout/($re)\b}{\@layout/support_$1}g' $T/aar/com.android.support.*/res/layout*/*.xml
fi

# aapt -I needs a zip with AndroidManifest.xml + resources.arsc (unpacked from android-all by Maven)
fw=$T/framework-res.apk
[ -e $fw ] || (cd $T/framework-res && aapt add -0 '' ../framework-res.apk AndroidManifest.xml resources.arsc >/dev/null)

out=$T/generated-sources/r
rm -rf "$out" && mkdir -p "$out"
res=(-S src/main/res)            # with several -S the first wins: app res, then the libraries
for d in $T/aar/*/; do if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi; done
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I $fw -J $out --output-text-symbols $T -F $T/resources.ap_

# Library R classes (what AGP generates): only the symbols listed in each AAR's R.txt, final ids.
# They are compiled here into target/classes rather than added as sources: the first commit holds a
# second copy of androidx/lifecycle/runtime/R.java that the build excludes by path.
lib=$T/lib-r; rm -rf "$lib" && mkdir -p "$lib"
perl - $lib $T/R.txt $T/aar/*/ <<'PERL'
use File::Path qw(make_path);
my ($out, $rtxt, @aars) = @ARGV;
my (%sym, %lib, $gone); $gone = 0;
open my $in, '<', $rtxt or die "$rtxt: $!";
while (<$in>) { chomp; my ($t, $c, $n, $v) = split / /, $_, 4; $sym{"$c $n"} = "$t $n = $v"; }
for my $d (@aars) {
  open my $r, '<', "$d/R.txt" or next;
  open my $m, '<', "$d/AndroidManifest.xml" or die; my ($pkg) = join('', <$m>) =~ /package="([^"]+)"/;
  while (<$r>) {   # symbols a library saw at its build but no longer exist are dropped (as AGP does)
    my (undef, $c, $n) = split / /;
    my $s = ($d =~ m{/com\.android\.support\.} && $sym{"$c support_$n"}) || $sym{"$c $n"};   # a support layout's copy
    if ($s) { $s =~ s/ support_$n = / $n = /; $lib{$pkg}{$c}{$n} = $s } else { $gone++ } }
}
for my $pkg (keys %lib) {
  (my $dir = "$out/$pkg") =~ s{\.}{/}g; make_path($dir);
  open my $o, '>', "$dir/R.java" or die;
  print $o "package $pkg;\n\npublic final class R {\n";
  for my $c (sort keys %{$lib{$pkg}}) {
    print $o "  public static final class $c {\n";
    print $o "    public static final $lib{$pkg}{$c}{$_};\n" for sort keys %{$lib{$pkg}{$c}};
    print $o "  }\n";
  }
  print $o "}\n";
}
print "R.java for ", scalar(keys %lib), " library packages ($gone stale library symbols dropped)\n";
PERL
find $lib -name R.java > $T/lib-r.txt && javac -nowarn -d $T/classes @$T/lib-r.txt
