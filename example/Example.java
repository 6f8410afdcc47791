/*
 * Stores two 2*2 matrices in a global table and a string and an internal function in a scope built
 * on it, reads all three back through the scope, and prints matrix arithmetic, a relation and a
 * masked += before listing the scope and joining rows of unequal width, which only reports an
 * error.
 */
import java.io.PrintWriter;

// example: the value types and the symbol table as the interpreter uses them
class Example {
    static final PrintWriter out=new PrintWriter(System.out,true);
    static MxDataType row(double a,double b){return MxMatrix.joinHori(new MxDataType[]{new MxDouble(a),new MxDouble(b)});}
    static void show(String name,MxDataType x){x.name=name;x.print(out);}
    public static void main(String[] args) {
        MxSymbolTable global=new MxSymbolTable(null,null);
        MxSymbolTable scope=new MxSymbolTable(global,global); // a function's scope
        global.setValue("A",MxMatrix.joinVert(new MxDataType[]{row(4,1),row(2,3)}),true,-1);
        scope.setValue("B",MxMatrix.joinVert(new MxDataType[]{row(1,2),row(0,1)}),true,0);
        scope.setValue("s",new MxString("hello"),true,0);
        scope.setValue("disp",new MxFunction(true),true,0);
        MxDataType a=scope.getValue("A",true,0),b=scope.getValue("B",true,0),s=scope.getValue("s",true,0);
        show("A",a);
        show("B",b);
        show("A + B",a.plus(b));
        show("A * B",a.times(b));
        // a.lfracts(b) solves B*X = A, hence the label B \ A rather than A \ B.
        show("B \\ A",a.lfracts(b));
        show("A / B",a.rfracts(b));
        MxDataType mask=a.gt(b);
        show("A > B",mask);
        // Wraps A's own elements with the mask, so += changes only elements where A > B is set,
        // and the change shows in a itself.
        show("A(A > B) += B",new MxMatrix(((MxMatrix)a).mat,((MxBitArray)mask).var).add(b));
        show("s",s.add(new MxString(" world"))); // s += " world"
        out.println("what in the function scope:");
        scope.what(out);
        out.println("joining rows of different widths:");
        MxMatrix.joinVert(new MxDataType[]{row(1,2),new MxDouble(3)});
    }
}
