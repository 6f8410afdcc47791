/*
 * Dense matrix stored row-major in one double array, with offset and strides so that slice returns
 * a view sharing that array. Element-wise operations and relations check equal shape and throw
 * IllegalArgumentException otherwise; relations fill a BitArray in row order, a number being
 * spread into a matrix of the same shape first. Both divisions build Jama matrices and use its
 * solve, the right one through transposes, and each self operation computes a new matrix and
 * copies it back with assign, whose masked form writes only set bits.
 */
package jamaica;

import java.io.PrintWriter;
import java.util.Locale;

// Stand-in for the jamaica library's Matrix (not the real library): only the members MxMatrix calls; solving is handed to Jama.
public class Matrix {
    private interface Op{double apply(double x,double y);}
    private interface Rel{boolean test(double x,double y);}
    // a slice shares data with the matrix it came from
    private final double[] data;
    private final int rows,cols,offset,rowStride,colStride;
    private Matrix(double[] data,int rows,int cols,int offset,int rowStride,int colStride) {
        this.data=data;this.rows=rows;this.cols=cols;this.offset=offset;this.rowStride=rowStride;this.colStride=colStride;
    }
    public Matrix(int rows,int cols){this(new double[rows*cols],rows,cols,0,cols,1);}
    public int height(){return rows;}
    public int width(){return cols;}
    public double get(int i,int j){return data[offset+i*rowStride+j*colStride];}
    public void set(int i,int j,double v){data[offset+i*rowStride+j*colStride]=v;}
    public Matrix copy(){return map(this,(x,y)->x);}
    public Matrix slice(Range r,Range c) {
        if(!fits(r,rows) || !fits(c,cols)){throw new IllegalArgumentException("slice out of range");}
        return new Matrix(data,r.count,c.count,offset+r.start*rowStride+c.start*colStride,r.step*rowStride,c.step*colStride);
    }
    private static boolean fits(Range r,int n){return r.count==0 || r.start>=0 && r.start<n && r.start+(r.count-1)*r.step>=0 && r.start+(r.count-1)*r.step<n;}
    private void same(Matrix b) {
        if(b.rows!=rows || b.cols!=cols){throw new IllegalArgumentException(rows+"*"+cols+" and "+b.rows+"*"+b.cols+" differ in shape");}
    }
    private Matrix map(Matrix b,Op f) {
        same(b);
        Matrix m=new Matrix(rows,cols);
        for(int i=0;i<rows;i++){for(int j=0;j<cols;j++){m.set(i,j,f.apply(get(i,j),b.get(i,j)));}}
        return m;
    }
    private BitArray rel(Matrix b,Rel f) {
        same(b);
        BitArray a=new BitArray(rows*cols);
        for(int i=0;i<rows;i++){for(int j=0;j<cols;j++){a.bits[i*cols+j]=f.test(get(i,j),b.get(i,j));}}
        return a;
    }
    private Matrix fill(double v){return map(this,(x,y)->v);}
    public Matrix transpose() {
        Matrix m=new Matrix(cols,rows);
        for(int i=0;i<rows;i++){for(int j=0;j<cols;j++){m.set(j,i,get(i,j));}}
        return m;
    }
    public Matrix uminus(){return map(this,(x,y)->-x);}
    public Matrix plus(Matrix b){return map(b,(x,y)->x+y);}
    public Matrix minus(Matrix b){return map(b,(x,y)->x-y);}
    public Matrix times(double v){return map(this,(x,y)->x*v);}
    public Matrix times(Matrix b) {
        if(cols!=b.rows){throw new IllegalArgumentException(rows+"*"+cols+" times "+b.rows+"*"+b.cols);}
        Matrix m=new Matrix(rows,b.cols);
        for(int i=0;i<rows;i++){for(int j=0;j<b.cols;j++){
            double s=0;
            for(int k=0;k<cols;k++){s+=get(i,k)*b.get(k,j);}
            m.set(i,j,s);
        }}
        return m;
    }
    private Jama.Matrix jama() {
        double[][] a=new double[rows][cols];
        for(int i=0;i<rows;i++){for(int j=0;j<cols;j++){a[i][j]=get(i,j);}}
        return new Jama.Matrix(a,rows,cols);
    }
    private static Matrix of(Jama.Matrix a) {
        Matrix m=new Matrix(a.getRowDimension(),a.getColumnDimension());
        for(int i=0;i<m.rows;i++){for(int j=0;j<m.cols;j++){m.set(i,j,a.get(i,j));}}
        return m;
    }
    public Matrix ldivide(Matrix b){return of(b.jama().solve(jama()));} // X with b*X = this
    public Matrix rdivide(Matrix b){return of(b.jama().transpose().solve(jama().transpose()).transpose());} // X with X*b = this
    public void selfadd(Matrix b){assign(plus(b));}
    public void selfsub(Matrix b){assign(minus(b));}
    public void selfmul(double v){assign(times(v));}
    public void selfrmul(Matrix b){assign(times(b));}
    public void selfldiv(Matrix b){assign(ldivide(b));}
    public void selfrdiv(Matrix b){assign(rdivide(b));}
    public void assign(Matrix m) {
        same(m);
        for(int i=0;i<rows;i++){for(int j=0;j<cols;j++){set(i,j,m.get(i,j));}}
    }
    public void assign(BitArray mask,Matrix m) {
        same(m);
        if(mask.bits.length!=rows*cols){throw new IllegalArgumentException("mask of "+mask.bits.length+" bits for "+rows+"*"+cols);}
        for(int i=0;i<rows;i++){for(int j=0;j<cols;j++){if(mask.bits[i*cols+j]){set(i,j,m.get(i,j));}}}
    }
    public BitArray gt(Matrix b){return rel(b,(x,y)->x>y);}
    public BitArray ge(Matrix b){return rel(b,(x,y)->x>=y);}
    public BitArray lt(Matrix b){return rel(b,(x,y)->x<y);}
    public BitArray le(Matrix b){return rel(b,(x,y)->x<=y);}
    public BitArray eq(Matrix b){return rel(b,(x,y)->x==y);}
    public BitArray ne(Matrix b){return rel(b,(x,y)->x!=y);}
    public BitArray gt(double v){return gt(fill(v));}
    public BitArray ge(double v){return ge(fill(v));}
    public BitArray lt(double v){return lt(fill(v));}
    public BitArray le(double v){return le(fill(v));}
    public BitArray eq(double v){return eq(fill(v));}
    public BitArray ne(double v){return ne(fill(v));}
    public void print(PrintWriter w,int width,int decimals,int indent) {
        for(int i=0;i<rows;i++){
            StringBuilder s=new StringBuilder(" ".repeat(indent));
            for(int j=0;j<cols;j++){s.append(String.format(Locale.ROOT,"%"+width+"."+decimals+"f",get(i,j)));}
            w.println(s);
        }
    }
}
