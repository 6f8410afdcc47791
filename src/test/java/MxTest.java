/*
 * JUnit tests that build 2*2 matrices from rows of doubles and check the value types through their
 * results: arithmetic and its compound forms, masked updates, relations, joining, strings,
 * symbol-table lookup and printed text. Matrices are compared element by element in row order
 * against expected lists, and unsupported operators are checked as null returns.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import org.junit.Test;

public class MxTest {
    /**
     * Joins 1*1 doubles side by side into one row; row(7) is therefore a 1*1 matrix, not an
     * MxDouble.
     */
    static MxDataType row(double... v) {
        MxDataType[] x=new MxDataType[v.length];
        for(int i=0;i<v.length;i++){x[i]=new MxDouble(v[i]);}
        return MxMatrix.joinHori(x);
    }
    static MxDataType rows(MxDataType... r){return MxMatrix.joinVert(r);}
    static MxDataType a(){return rows(row(4,1),row(2,3));}
    static MxDataType b(){return rows(row(1,2),row(0,1));}
    /**
     * Checks the element count, then reads element k at row k/width, column k%width, so in a 2*2
     * matrix k=3 is (1,1).
     */
    static void same(MxDataType x,double... v) {
        MxMatrix m=(MxMatrix)x;
        assertEquals(v.length,m.mat.height()*m.mat.width());
        for(int k=0;k<v.length;k++){assertEquals(v[k],m.mat.get(k/m.mat.width(),k%m.mat.width()),1e-9);}
    }
    static double num(MxDataType x){return MxDouble.doubleValue(x);}
    static String printed(MxDataType x,boolean what) {
        StringWriter s=new StringWriter();
        if(what){x.what(new PrintWriter(s));}else{x.print(new PrintWriter(s));}
        return s.toString();
    }

    @Test public void arithmetic() {
        same(a().plus(b()),5,3,2,4);
        same(a().minus(b()),3,-1,2,2);
        same(a().times(b()),4,9,2,7);
        // B \ A: B's inverse is [[1,-2],[0,1]], and that times A gives [[0,-5],[2,3]].
        same(a().lfracts(b()),0,-5,2,3);
        // A / B is A times that inverse: [[4,-7],[2,-1]].
        same(a().rfracts(b()),4,-7,2,-1);
        same(a().uminus(),-4,-1,-2,-3);
        same(a().transpose(),4,2,1,3);
        same(a().times(new MxDouble(2)),8,2,4,6);
        same(a().rfracts(row(2)),2,0.5,1,1.5);
        assertNull(a().modulus(new MxDouble(2)));
        assertNull(a().plus(new MxString("x")));
        // a 1*1 matrix acts as a scalar
        assertEquals(1,num(row(7).modulus(new MxInt(3))),0);
        assertEquals(10,num(row(7).plus(row(3))),0);
        same(row(2).times(a()),8,2,4,6);
        assertNull(row(2).plus(a()));
    }
    @Test public void compoundAssignment() {
        // copy shares elements, so y += B also turns x into 5 3 2 4.
        MxDataType x=a(),y=x.copy();
        assertSame(y,y.add(b()));
        same(x,5,3,2,4);
        y=x.deepCopy();
        y.sub(b());
        same(x,5,3,2,4);
        same(y,4,1,2,3);
        same(y.mul(b()),4,9,2,7);
        // [[4,9],[2,7]] times B's inverse is back to 4 1 2 3.
        same(y.rdiv(b()),4,1,2,3);
        same(y.ldiv(b()),0,-5,2,3);
        // 7 % -4 keeps the dividend's sign and gives 3.
        same(row(7).rem(new MxDouble(-4)),3);
        assertNull(a().rem(new MxDouble(2)));
        // with a mask only the selected elements change
        x=a();
        // A > 2 gives mask 1 0 0 1, selecting 4 and 3.
        MxBitArray m=(MxBitArray)x.gt(new MxDouble(2));
        MxMatrix masked=new MxMatrix(((MxMatrix)x).mat,m.var);
        // The selected 4 and 3 become 5 and 4; the unselected 1 and 2 stay.
        masked.add(b());
        same(x,5,1,2,4);
        masked.mul(new MxDouble(2));
        same(x,10,1,2,8);
        masked.rdiv(new MxDouble(2));
        // *= 2, /= 2 and then \= 5 turn the selected 5 and 4 into 10 and 8, back to 5 and 4, then
        // 1 and 0.8.
        masked.ldiv(row(5));
        same(x,1,1,2,0.8);
        // The full product of [[1,1],[2,0.8]] and B is [[1,3],[2,4.8]]; only the selected 1 and
        // 4.8 are written, so the 3 is dropped.
        masked.mul(b());
        same(x,1,1,2,4.8);
    }
    @Test public void relations() {
        // Element by element in row order: 4>1, 1>2, 2>0, 3>1.
        assertEquals("1 0 1 1",((MxBitArray)a().gt(b())).var.toString());
        assertEquals("0 1 1 0",((MxBitArray)a().le(new MxDouble(2))).var.toString());
        assertEquals("1 0 0 1",((MxBitArray)new MxDouble(2).lt(a())).var.toString());
        assertEquals("0 1 0 0",((MxBitArray)new MxInt(1).eq(a())).var.toString());
        assertEquals("1 1 1 0",((MxBitArray)row(3).ne(a())).var.toString());
        // Scalar relations, including a 1*1 matrix against a number, answer with an MxInt rather
        // than a bit array.
        assertEquals(1,((MxInt)new MxDouble(2).ge(new MxInt(2))).var);
        assertEquals(0,((MxInt)row(2).gt(new MxDouble(3))).var);
        assertNull(new MxDouble(2).lt(new MxString("x")));
    }
    @Test public void joining() {
        same(rows(row(1,2),rows(row(3,4),row(5,6))),1,2,3,4,5,6);
        same(rows(row(1),new MxDouble(2)),1,2);
        same(MxMatrix.joinHori(new MxDataType[]{rows(row(1),row(2)),a()}),1,4,1,2,2,3);
        PrintStream err=System.err;
        ByteArrayOutputStream log=new ByteArrayOutputStream();
        // Captures System.err, where error writes its messages; the finally restores it even when
        // an assertion fails.
        System.setErr(new PrintStream(log,true));
        try {
            assertNull(rows(row(1,2),new MxDouble(3)));
            assertNull(MxMatrix.joinHori(new MxDataType[]{a(),row(1)}));
        } finally {System.setErr(err);}
        // Each failed join writes one line, in call order.
        assertEquals("error: wrong width\nerror: wrong height\n",log.toString());
    }
    @Test public void strings() {
        MxString s=new MxString("ab");
        assertEquals("abcd",((MxString)s.plus(new MxString("cd"))).var);
        assertEquals("ab",s.var);
        // add changes the string in place and returns it, while plus above left s as "ab".
        assertSame(s,s.add(new MxString("cd")));
        assertEquals("abcd",s.var);
        assertNull(s.plus(new MxDouble(1)));
    }
    @Test public void symbolTable() {
        MxSymbolTable global=new MxSymbolTable(null,null),f=new MxSymbolTable(global,global);
        // g is built on global and ro; ro, made read-only below, is built on f.
        MxSymbolTable ro=new MxSymbolTable(f,f),g=new MxSymbolTable(global,ro);
        ro.setReadOnly();
        MxString x=new MxString("x"),y=new MxString("y");
        // The test expects a write at level 1 from g to land in f, a flag-false read from g to
        // find it, and a flag-true read not to.
        g.setValue("x",x,false,1);
        assertSame(x,f.get("x"));
        assertSame(x,g.getValue("x",false,0));
        assertNull(g.getValue("x",true,0));
        // Writing into the read-only ro is expected to store in f instead.
        ro.setValue("y",y,true,0);
        assertSame(y,f.get("y"));
        // Level -1 stores in global; afterwards a flag-false read from g sees f's y and a
        // flag-true read sees global's.
        g.setValue("y",x,false,-1);
        assertSame(x,global.get("y"));
        assertSame(y,g.getValue("y",false,0));
        assertSame(x,g.getValue("y",true,0));
    }
    @Test public void display() {
        MxDataType a=a(),s=new MxString("hi");
        a.name="A";
        s.name="s";
        // After a line holding only the name, each element is right-aligned with four decimals.
        assertEquals("A = \n      4.0000  1.0000\n      2.0000  3.0000\n",printed(a,false));
        assertEquals("<matrix>  A   2*2\n",printed(a,true));
        MxDataType m=new MxMatrix(((MxMatrix)a).mat,((MxBitArray)a.gt(new MxDouble(2))).var);
        m.name="M";
        // A masked matrix prints its mask as an extra line after the elements.
        assertTrue(printed(m,false).endsWith("3.0000\n  <mask> = 1 0 0 1\n"));
        assertEquals("<matrix>  M   (masked)  2*2\n",printed(m,true));
        assertEquals("s = hi\n",printed(s,false));
        assertEquals("<string>  s\n",printed(s,true));
        MxSymbolTable t=new MxSymbolTable(null,null);
        MxFunction f=new MxFunction(false);
        f.name="f";
        t.setValue("s",s,true,0);
        t.setValue("f",f,true,0);
        t.setValue("sin",new MxFunction(true),true,0);
        StringWriter w=new StringWriter();
        t.what(new PrintWriter(w));
        // The internal sin is left out, so only s and f are listed.
        assertEquals(2,w.toString().split("\n").length);
        assertTrue(w.toString().contains("<function>  f"));
    }
}
